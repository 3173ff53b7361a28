/*
 * Loads one shop's details by id: getShopInfo passes shopInfoLiveData and a repository.getShopInfo
 * call to superLaunchRequest, and the result is read from that live data.
 */
package com.garbetia.tostayproject.viewmode

import com.lielong.basemodule.mvvm.BaseViewModel
import com.lielong.basemodule.mvvm.livedata.CommonLiveData
import com.garbetia.tostayproject.http.AccountRepository
import com.garbetia.tostayproject.mode.ShopInfoBean

class ShopInfoViewMode : BaseViewModel<AccountRepository>() {

    val shopInfoLiveData: CommonLiveData<ShopInfoBean> = CommonLiveData()

    fun getShopInfo(id: Long) {
        superLaunchRequest(shopInfoLiveData) {
            repository.getShopInfo(id)
        }
    }
}
