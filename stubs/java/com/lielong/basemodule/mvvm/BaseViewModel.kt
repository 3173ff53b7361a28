// Stand-in for the MVVM base library com.lielong.basemodule, which no registry here serves.
package com.lielong.basemodule.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lielong.basemodule.bean.KResponse
import com.lielong.basemodule.mvvm.livedata.CommonLiveData
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType

/** A ViewModel whose repository is an instance of its type argument R. */
abstract class BaseViewModel<R> : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    val repository: R by lazy {
        ((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<R>).newInstance()
    }

    /** Runs the request in this model's scope and posts its data, the server's message, or the exception. */
    fun <T> superLaunchRequest(liveData: CommonLiveData<T>, request: suspend () -> KResponse<T>) {
        viewModelScope.launch {
            try {
                val response = request()
                if (response.isSuccess()) liveData.postSuccess(response.getKData())
                else liveData.postFailure(response.getKMessage())
            } catch (e: Exception) {
                liveData.postException(e)
            }
        }
    }
}
