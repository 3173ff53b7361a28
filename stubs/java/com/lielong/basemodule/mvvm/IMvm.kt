// Stand-in for the MVVM base library com.lielong.basemodule, which no registry here serves.
package com.lielong.basemodule.mvvm

/** The hooks that MvmLifecycle drives, in this order: initBefore, initView, initListener, dataObserver, initData. */
interface IMvm {
    fun getLayoutId(): Int
    fun initBefore() {}
    fun initView() {}
    fun initListener() {}
    fun dataObserver() {}
    fun initData() {}
    fun showLoading() {}
    fun hideLoading() {}
}
