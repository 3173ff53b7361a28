/*
 * KResponse wrapper whose payload field is named new; success, code 200 and "msg" are fixed.
 */
package com.garbetia.tostayproject.base

import com.lielong.basemodule.bean.KResponse

data class BaseResponse2<T>(
    var new: T
) : KResponse<T> {

    override fun isSuccess(): Boolean = true

    override fun getKData(): T = new

    override fun getKMessage(): String = "msg"

    override fun getCodeData(): Int = 200


}
