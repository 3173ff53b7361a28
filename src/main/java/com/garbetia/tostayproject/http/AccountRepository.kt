/*
 * Thin suspend wrappers that forward each call to the shared SingleRetrofit.api, so callers must
 * run them inside a coroutine.
 */
package com.garbetia.tostayproject.http

class AccountRepository {


    suspend fun getHotTj(page: Int) = SingleRetrofit.api.getHotTj(page)

    suspend fun getHotZt() = SingleRetrofit.api.getHotZt()

    suspend fun getShopList(keyword: String, page: Int) =
        SingleRetrofit.api.getShopList(keyword, page)

    suspend fun getNewShop() = SingleRetrofit.api.getNewShop()

    /**
     * new_fee is fixed at 1 for every detail request.
     */
    suspend fun getShopInfo(id: Long) = SingleRetrofit.api.getShopInfo(id, 1)

    suspend fun getShopType() = SingleRetrofit.api.getShopType()

    suspend fun getShopTwoType(keyword: String, id: Int) =
        SingleRetrofit.api.getShopTwoType(keyword, id)

}
