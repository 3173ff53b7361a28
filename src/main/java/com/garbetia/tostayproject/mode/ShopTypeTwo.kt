/*
 * Groups an ad image string with a list of Brand entries and a list of Realtime entries.
 */
package com.garbetia.tostayproject.mode

data class ShopTypeTwo(
        val ad_img: String,
        val brand: List<Brand>,
        val realtime: List<Realtime>)
