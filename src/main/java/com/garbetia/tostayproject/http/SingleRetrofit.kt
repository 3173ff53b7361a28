/*
 * Builds the RetrofitApi once, on first access, and shares it.
 */
package com.garbetia.tostayproject.http

import com.lielong.basemodule.http.RetrofitFactory

object SingleRetrofit {

    val api: RetrofitApi by lazy {
        RetrofitFactory.create(RetrofitApi::class.java)
    }
}
