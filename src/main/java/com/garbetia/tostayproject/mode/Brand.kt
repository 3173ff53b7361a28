/*
 * Holds one brand record from a response; property names stay in snake_case so each must match its
 * JSON key, and store is typed Any to accept any value shape.
 */
package com.garbetia.tostayproject.mode

data class Brand(
    val app_img: String,
    val area: Int,
    val birthplace: String,
    val category_id: Int,
    val company: String,
    val description: String,
    val establish: String,
    val id: Int,
    val logo: String,
    val max_money: Int,
    val message_num: Int,
    val min_money: Int,
    val parent_id: Int,
    val paystate: Int,
    val post_hits: Int,
    val product: String,
    val registered_capital: String,
    val status: Int,
    val store: Any,
    val title: String
)
