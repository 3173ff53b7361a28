// Stand-in for the MVVM base library com.lielong.basemodule, which no registry here serves.
package com.lielong.basemodule.mvvm

import androidx.fragment.app.Fragment
import com.lielong.basemodule.mvvm.livedata.CommonLiveData

/** A fragment driven by MvmLifecycle once its view exists; results are observed with the view's lifecycle. */
interface IMvmFragment : IMvm {

    fun <T> CommonLiveData<T>.quickObserveSuccessF(block: (T?) -> Unit) {
        observe((this@IMvmFragment as Fragment).viewLifecycleOwner) { if (it.success) block(it.data) }
    }

    /** Runs block for each result, then the handler it set for that outcome. */
    fun <T> CommonLiveData<T>.quickObserveF(block: ResultHandlers<T>.() -> Unit) {
        observe((this@IMvmFragment as Fragment).viewLifecycleOwner) {
            val handlers = ResultHandlers<T>().apply(block)
            when {
                it.success -> handlers.success(it.data)
                it.exception != null -> handlers.exception(it.exception)
                else -> handlers.failure(it.message)
            }
        }
    }

    class ResultHandlers<T> {
        internal var success: (T?) -> Unit = {}
        internal var exception: (Throwable?) -> Unit = {}
        internal var failure: (String?) -> Unit = {}

        fun onSuccess(block: (T?) -> Unit) { success = block }
        fun onException(block: (Throwable?) -> Unit) { exception = block }
        fun onFailure(block: (String?) -> Unit) { failure = block }
    }
}
