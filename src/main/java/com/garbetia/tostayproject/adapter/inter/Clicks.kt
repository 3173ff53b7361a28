/*
 * Callback interface that receives a row position through itemC.
 */
package com.garbetia.tostayproject.adapter.inter

interface Clicks {
    fun itemC(pos: Int)
}
