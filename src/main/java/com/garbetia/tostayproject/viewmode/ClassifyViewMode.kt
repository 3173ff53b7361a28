/*
 * Requests shop type data through the AccountRepository held by BaseViewModel. Each method hands
 * its own CommonLiveData and one repository call to superLaunchRequest. The two requests share no
 * state besides that repository.
 */
package com.garbetia.tostayproject.viewmode

import com.lielong.basemodule.mvvm.BaseViewModel
import com.lielong.basemodule.mvvm.livedata.CommonLiveData
import com.garbetia.tostayproject.http.AccountRepository
import com.garbetia.tostayproject.mode.ShopTypeBean
import com.garbetia.tostayproject.mode.ShopTypeTwo

import java.util.ArrayList

class ClassifyViewMode : BaseViewModel<AccountRepository>() {

    val shopTypeLiveData: CommonLiveData<ArrayList<ShopTypeBean>> = CommonLiveData()
    fun getShopType() {
        superLaunchRequest(shopTypeLiveData) {
            repository.getShopType()
        }
    }

    val shopTwoTypeLiveData: CommonLiveData<ShopTypeTwo> = CommonLiveData()
    /**
     * keyword and id go to the repository unchanged, and every call reuses shopTwoTypeLiveData.
     */
    fun getShopTwoType(keyword: String, id: Int) {
        superLaunchRequest(shopTwoTypeLiveData) {
            repository.getShopTwoType(keyword, id)
        }
    }
}
