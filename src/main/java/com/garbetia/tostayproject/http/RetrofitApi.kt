/*
 * Declares the Retrofit service whose suspend methods return the parsed response wrappers;
 * SingleRetrofit builds the one instance and AccountRepository calls it. Each method's URL is a
 * full address from API, so the base URL given through @BaseUrl is not applied to any of them.
 */
package com.garbetia.tostayproject.http

import com.lielong.basemodule.annotation.BaseUrl
import com.garbetia.tostayproject.base.BaseResponse
import com.garbetia.tostayproject.base.BaseResponse1
import com.garbetia.tostayproject.base.BaseResponse2
import com.garbetia.tostayproject.mode.NewShopBean
import com.garbetia.tostayproject.mode.ShopBean
import com.garbetia.tostayproject.mode.ShopInfoBean
import com.garbetia.tostayproject.mode.ShopTypeBean
import com.garbetia.tostayproject.mode.ShopTypeTwo
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import unnamed.Data

@BaseUrl(API.mBaseUrl)
interface RetrofitApi {
    /**
     * 获取热门榜单数据
     */
    @POST(API.HOT_TJ)
    suspend fun getHotTj(@Query("page") page: Int): BaseResponse<ArrayList<ShopBean>>

    /**
     * 获取热推数据
     */
    @GET(API.HOT_ZT)
    suspend fun getHotZt(): BaseResponse1<List<Data>>

    /**
     * 获取项目列表
     */
    @GET(API.SHOP_LIST)
    suspend fun getShopList(
        @Query("keyword") keyword: String, @Query("page") page: Int
    ): BaseResponse<ArrayList<ShopBean>>

    /**
     * 获取新项目
     */
    @GET(API.NEW_SHOP)
    suspend fun getNewShop(): BaseResponse2<List<NewShopBean>>

    /**
     * 获取项目详情
     */
    @GET(API.SHOP_INFO)
    suspend fun getShopInfo(
        @Query("id") id: Long, @Query("new_fee") new_fee: Int
    ): BaseResponse<ShopInfoBean>

    /**
     * 获取项目分类
     */
    @GET(API.SHOP_TYPE)
    suspend fun getShopType(): BaseResponse<ArrayList<ShopTypeBean>>

    /**
     * 获取项目分类二级
     */
    @GET(API.SHOP_TWO_TYPE)
    suspend fun getShopTwoType(
        @Query("keyword") keyword: String, @Query("id") id: Int
    ): BaseResponse<ShopTypeTwo>

}
