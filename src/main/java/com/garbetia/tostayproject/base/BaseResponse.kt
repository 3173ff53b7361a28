/*
 * KResponse wrapper around a data payload that always reports success, code 200 and message "msg".
 */
package com.garbetia.tostayproject.base

import com.lielong.basemodule.bean.KResponse

data class BaseResponse<T>(
    var data: T
) : KResponse<T> {

    override fun isSuccess(): Boolean = true

    override fun getKData(): T = data

    override fun getKMessage(): String = "msg"

    override fun getCodeData(): Int = 200


}
