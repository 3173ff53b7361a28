// Stand-in for the MVVM base library com.lielong.basemodule, which no registry here serves.
package com.lielong.basemodule.mvvm

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.lielong.basemodule.mvvm.livedata.CommonLiveData

/** An activity driven by MvmLifecycle. */
interface IMvmActivity : IMvm {

    fun showToast(message: String) {
        Toast.makeText(this as Context, message, Toast.LENGTH_SHORT).show()
    }

    /** Hands each successful result's data to block while this activity is started. */
    fun <T> quickObserveSuccess(liveData: CommonLiveData<T>, block: (T?) -> Unit) {
        liveData.observe(this as LifecycleOwner) { if (it.success) block(it.data) }
    }
}
