/*
 * Holds one image of a project, linked to it by project_id.
 */
package com.garbetia.tostayproject.mode

data class Img(
    val file_path: String,
    val id: Int,
    val project_id: Int
)
