/*
 * Holds one menu entry, linked to its parent by parent_id, with icon and check_icon as two image
 * values.
 */
package com.garbetia.tostayproject.mode

data class Menu(
    val check_icon: String,
    val icon: String,
    val id: Int,
    val parent_id: Int,
    val sname: String
)
