/*
 * Settings screen offering password change, account deletion, a placeholder cache row and logout.
 * Logout and a successful deletion both clear the stored user and login flag through SpUtils, open
 * LoginActivity and finish this screen. Deletion asks for confirmation, then makes an RxJava
 * request on the io scheduler and handles the result on the main thread.
 */
package com.garbetia.tostayproject.view.mine

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.garbetia.tostayproject.R
import com.garbetia.tostayproject.base.BaseViewActivity
import com.garbetia.tostayproject.utlis.SpUtils
import com.garbetia.tostayproject.view.LoginActivity
import com.garbetia.tostayproject.view.RegisterActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.dalbetra.baselib.retrofit.RetrofitUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingActivity : BaseViewActivity() {

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).text = "设置"
    }

    override fun initListener() {
        super.initListener()
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener{
            finish()
        }

        findViewById<LinearLayout>(R.id.layout_setting_change_pwd).setOnClickListener{
            // Opens RegisterActivity with the boolean extra "ispwd" set to true rather than
            // opening a separate password screen.
            startActivity(Intent(this,RegisterActivity::class.java).apply{
                putExtra("ispwd",true)
            })
        }

        findViewById<LinearLayout>(R.id.layout_setting_delete_account).setOnClickListener{
            showDeleteAccount(this)
        }

        findViewById<LinearLayout>(R.id.layout_setting_change_cache).setOnClickListener{
            showToast("暂无缓存")
        }

        findViewById<TextView>(R.id.tv_logout).setOnClickListener{
            // Both the stored user and the login flag are cleared before LoginActivity opens, and
            // finish removes settings from the back stack.
            SpUtils.saveUser(this,"")
            SpUtils.saveIsLogin(this,false)
            showToast("退出成功")
            startActivity(Intent(this,LoginActivity::class.java))
            finish()
        }
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not stored.
     */
    @SuppressLint("CheckResult")
    fun showDeleteAccount(activity: Activity) {

        QMUIDialog.MessageDialogBuilder(activity)
                .setMessage( "是否注销账号")
                .addAction("确定") { dialog, _ ->
                    dialog.dismiss()

                    showLoading()
                    val apiService = RetrofitUtil.getInstance().Api()
                    // The stored user's account is the only argument sent.
                    apiService.deleteAccount(SpUtils.getUser(this).account!!)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                hideLoading()
                                // The comparison includes literal double-quote characters, so only
                                // a body of exactly that quoted text counts as success, and any
                                // other text is shown as a toast.
                                if (it == "\"注销成功\""){
                                    SpUtils.saveUser(this,"")
                                    SpUtils.saveIsLogin(this,false)
                                    showToast("注销成功")
                                    startActivity(Intent(this,LoginActivity::class.java))
                                    finish()
                                }else{
                                    showToast(it)
                                }
                            },{
                                // On a network or parse error the loader is hidden and a fixed
                                // failure toast is shown, and the stored login is left as it was.
                                hideLoading()
                                showToast("注销失败")
                            })
                }
                .addAction("取消") { dialog, _ -> dialog.dismiss() }
                .show()
    }
}
