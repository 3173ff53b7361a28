/*
 * Exposes three separate repository results, each paired with its own CommonLiveData and fetched
 * through superLaunchRequest. No state links them, so the three methods need no call order.
 */
package com.garbetia.tostayproject.viewmode

import com.lielong.basemodule.mvvm.BaseViewModel
import com.lielong.basemodule.mvvm.livedata.CommonLiveData
import com.garbetia.tostayproject.http.AccountRepository
import com.garbetia.tostayproject.mode.NewShopBean
import com.garbetia.tostayproject.mode.ShopBean

import java.util.ArrayList

import unnamed.Data

class ShopViewMode : BaseViewModel<AccountRepository>() {

    val commonLiveData: CommonLiveData<ArrayList<ShopBean>> = CommonLiveData()
    /**
     * getShopTj forwards page to repository.getHotTj, so the method name and the repository call
     * name differ.
     */
    fun getShopTj(page: Int) {
        superLaunchRequest(commonLiveData) {
            repository.getHotTj(page)
        }
    }

    val hotZtLiveData: CommonLiveData<List<Data>> = CommonLiveData()
    fun getHotZt() {
        superLaunchRequest(hotZtLiveData) {
            repository.getHotZt()
        }
    }

    val newShopLiveData: CommonLiveData<List<NewShopBean>> = CommonLiveData()
    fun getNewShop() {
        superLaunchRequest(newShopLiveData) {
            repository.getNewShop()
        }
    }
}
