/*
 * Callback interface that hands a ShopTypeBean to its implementer through shopType.
 */
package com.garbetia.tostayproject.adapter.inter

import com.garbetia.tostayproject.mode.ShopTypeBean

interface ShopTypeClicks {
    fun shopType(shopTypeBean: ShopTypeBean)
}
