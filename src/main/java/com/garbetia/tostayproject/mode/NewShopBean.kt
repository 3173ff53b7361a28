/*
 * Groups nine read-only fields into one value object.
 */
package com.garbetia.tostayproject.mode

/**
 * Only id is numeric; the money amounts stay strings.
 */
data class NewShopBean(
    val app_img: String,
    val category_id: String,
    val id: Int,
    val max_money: String,
    val message_num: String,
    val min_money: String,
    val parent_id: String,
    val paystate: String,
    val title: String
)
