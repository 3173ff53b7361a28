// Stand-in for the MVVM base library com.lielong.basemodule, which no registry here serves.
package com.lielong.basemodule.mvvm

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lielong.basemodule.annotation.BindViewModel

/**
 * Drives IMvmActivity and IMvmFragment screens: an activity gets its content view from getLayoutId()
 * when created, a fragment once its view exists; then initBefore, the @BindViewModel fields, initView,
 * initListener, dataObserver and initData. The Application registers it.
 */
class MvmLifecycle : FragmentManager.FragmentLifecycleCallbacks(), Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(this, true)
        }
        if (activity is IMvmActivity) {
            activity.setContentView(activity.getLayoutId())
            drive(activity, activity as ViewModelStoreOwner)
        }
    }

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        if (f is IMvmFragment) drive(f, f)
    }

    @Suppress("UNCHECKED_CAST")
    private fun drive(screen: IMvm, owner: ViewModelStoreOwner) {
        screen.initBefore()
        var type: Class<*>? = screen.javaClass
        while (type != null) {
            for (field in type.declaredFields) {
                if (field.isAnnotationPresent(BindViewModel::class.java)) {
                    field.isAccessible = true
                    field.set(screen, ViewModelProvider(owner).get(field.type as Class<ViewModel>))
                }
            }
            type = type.superclass
        }
        screen.initView()
        screen.initListener()
        screen.dataObserver()
        screen.initData()
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
