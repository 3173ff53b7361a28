/*
 * Shows a splash screen that waits 1250 ms, then either shows the first-launch consent dialog or
 * goes straight to the permission request. Agreeing in the dialog clears the first-launch flag and
 * continues to the permission request, while declining finishes the activity. After the permission
 * result, requestMarket sets up Retrofit, fetches market data and hands it to SplashRequest, whose
 * callback opens MainActivity or LoginActivity based on the saved login flag. A failed fetch
 * routes the same way directly.
 */
package com.garbetia.tostayproject.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.crush.skipupdate.SplashRequest
import com.garbetia.tostayproject.MainActivity
import com.garbetia.tostayproject.R
import com.garbetia.tostayproject.base.BaseViewActivity
import com.garbetia.tostayproject.utlis.SpUtils
import com.dalbetra.baselib.entity.DialogType
import com.dalbetra.baselib.retrofit.RetrofitUtil
import com.dalbetra.baselib.view.FirstDialog
import com.dalbetra.baselib.view.MyDialog
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WellcomeActivity : BaseViewActivity() {
    /**
     * Runs on the main looper so the delayed step runs on the UI thread and can be canceled in
     * onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return (R.layout.activity_wellcome)
    }

    override fun initView() {
        runApp()
    }

    /**
     * 延迟跳转页面
     */
    private fun runApp() {
        // The first-launch flag is read only when the delay ends, not when the screen starts.
        handler.postDelayed({
            if (SpUtils.getFirst(this)) {
                showFirstDialog()
            } else {
                initPermission()
            }
        }, 1250)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback on this handler, including the delayed
        // runApp step.
        handler.removeCallbacksAndMessages(null)
    }

    @SuppressLint("CheckResult")
    private fun initPermission() {
        // RxPermissions emits one combined result for the three permissions, which is true only if
        // all are granted.
        RxPermissions(this)
            .request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe(
                { granted ->
                    if (granted) {
                        // Both branches go on to requestMarket; the denied branch also shows a
                        // toast pointing the user to settings.
                        requestMarket()
                    } else {
                        requestMarket()
                        showToast("您没有授权应用必要的权限，请在设置中打开授权")
                    }
                },
                { t -> t.stackTrace })
    }


    private fun showFirstDialog() {
        val dialog = NewFirstDialog(this, getString(R.string.app_name))
        dialog.setDialogListener(object : FirstDialog.OnDialogListener {
            override fun onNotAgree() {
                finish()
            }

            override fun onAgree() {
                // Clearing the flag here means later launches skip the consent dialog.
                SpUtils.saveIsFirst(false, this@WellcomeActivity)
                initPermission()
            }

            override fun onUserAgreement() {
                PrivacyActivity.startActivity(this@WellcomeActivity, PrivacyActivity.TYPE_AGREEMENT)
            }

            override fun onPrivacy() {
                startActivity(Intent(this@WellcomeActivity, WebViewPActivity::class.java)
                    .putExtra("url","file:///android_asset/隐私政策.html")
                    .putExtra("type",0))
            }
        })
        dialog.show()
    }


    /**
     * 协议提示框
     */
    private fun showDialog() {
        val dialog = MyDialog(
            this, "您需要同意" + resources.getString(R.string.app_name) + "《用户协议》与《隐私政策》，才可以使用相关服务",
            DialogType.ONLY_BTN_DIALOG
        )
        // The dialog's single button reopens the consent dialog.
        dialog.setDialogListener {
            showFirstDialog()
        }
        dialog.show()
    }

    fun requestMarket() {
        // Retrofit is initialized before Api() is used for the market request.
        RetrofitUtil.getInstance().initRetrofit()
        RetrofitUtil.getInstance().Api().getMarket().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                // Navigation is deferred to the block handed to SplashRequest.init along with the
                // response.
                SplashRequest.init(this, it) {
                    if (SpUtils.getLogin(this)) {
                        startActivity(Intent(this, MainActivity::class.java))
                    } else {
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                    finish()
                }
            }, {
                // The error path repeats the same login-based routing, so a failed fetch still
                // leaves the splash screen.
                if (SpUtils.getLogin(this)) {
                    startActivity(Intent(this, MainActivity::class.java))
                } else {
                    startActivity(Intent(this, LoginActivity::class.java))
                }
                finish()
            }
        )
    }
}
