// Stand-in for the MVVM base library com.lielong.basemodule, which no registry here serves.
package com.lielong.basemodule.mvvm.livedata

import androidx.lifecycle.MutableLiveData

/** Carries a request's outcome: its data on success, the server's message on failure, or the exception. */
class CommonLiveData<T> : MutableLiveData<CommonLiveData.Result<T>>() {

    class Result<T>(val success: Boolean, val data: T?, val message: String?, val exception: Throwable?)

    fun postSuccess(data: T?) = postValue(Result(true, data, null, null))

    fun postFailure(message: String?) = postValue(Result(false, null, message, null))

    fun postException(exception: Throwable) = postValue(Result(false, null, null, exception))
}
