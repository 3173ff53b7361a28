/*
 * KResponse carrying data alongside count, data_group, list_ad and list_ad_group; getKData returns
 * data, and the other overrides return the fixed values true, 200 and "msg".
 */
package com.garbetia.tostayproject.base

import com.lielong.basemodule.bean.KResponse

import unnamed.AdGroup
import unnamed.DataGroup
import unnamed.ListAd

data class BaseResponse1<T>(
    val code: Int,
    val count: Int,
    val data: T,
    val data_group: List<List<DataGroup>>,
    val list_ad: ListAd,
    val list_ad_group: List<AdGroup>,
    val msg: String
) : KResponse<T> {

    override fun isSuccess(): Boolean = true

    override fun getKData(): T = data

    override fun getKMessage(): String = "msg"

    override fun getCodeData(): Int = 200


}
