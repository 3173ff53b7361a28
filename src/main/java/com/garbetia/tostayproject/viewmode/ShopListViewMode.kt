/*
 * Fetches shops matching a keyword, one page per call, by handing commonLiveData and the
 * repository call to superLaunchRequest.
 */
package com.garbetia.tostayproject.viewmode

import com.lielong.basemodule.mvvm.BaseViewModel
import com.lielong.basemodule.mvvm.livedata.CommonLiveData
import com.garbetia.tostayproject.http.AccountRepository
import com.garbetia.tostayproject.mode.ShopBean

import java.util.ArrayList

class ShopListViewMode : BaseViewModel<AccountRepository>() {

    val commonLiveData: CommonLiveData<ArrayList<ShopBean>> = CommonLiveData()

    /**
     * Every call, whatever its page or keyword, targets the same commonLiveData, and nothing here
     * merges pages.
     */
    fun getShopList(keyword: String, page: Int) {
        superLaunchRequest(commonLiveData) {
            repository.getShopList(keyword, page)
        }
    }
}
