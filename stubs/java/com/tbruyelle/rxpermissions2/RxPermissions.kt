// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry here serves.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

class RxPermissions(private val activity: FragmentActivity) {

    /** Emits whether every named permission is granted, first asking the system for those that are not. */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.create { emitter ->
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            emitter.onNext(true)
            emitter.onComplete()
        } else {
            // Fixed key, never unregistered; the library requests through a headless fragment
            // instead.
            activity.activityResultRegistry.register(
                "RxPermissions", ActivityResultContracts.RequestMultiplePermissions()
            ) { results ->
                emitter.onNext(results.values.all { it })
                emitter.onComplete()
            }.launch(missing.toTypedArray())
        }
    }
}
