/*
 * Immutable record of twenty-eight fields, all val, so a changed instance comes only from copy(),
 * and equality compares every field.
 */
package com.garbetia.tostayproject.mode

/**
 * All fields except num are non-null Strings, including the money and count values, so callers
 * parse them before doing arithmetic.
 */
data class ShopListBean(
    val app_img: String,
    val category_id: String,
    val company: String,
    val description: String,
    val establish: String,
    val first_img: String,
    val first_support: String,
    val id: String,
    val join_store: String,
    val logo: String,
    val max_money: String,
    val message_num: String,
    val min_money: String,
    val month_message_num: String,
    val name: String,
    val num: Int,
    val parent_id: String,
    val paystate: String,
    val product: String,
    val store: String,
    val three_img: String,
    val three_support: String,
    val title: String,
    val title_key: String,
    val total_direct_store: String,
    val total_store: String,
    val two_img: String,
    val two_support: String
)
