/*
 * Provides one screen for either registering a new account or resetting a password, picked by the
 * "ispwd" boolean extra read in initView. initView sets the title and button text and turns two
 * ranges of the agreement text into colored, tappable links, and initListener wires the back and
 * submit buttons. Submit runs checkInfo, which stops at the first failed field check with a toast,
 * then sends one of two API requests on an IO thread and handles the string reply on the main
 * thread. The request's Disposable is kept in d so onDestroy can dispose it.
 */
package com.garbetia.tostayproject.view

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.google.gson.Gson
import com.garbetia.tostayproject.MainActivity
import com.garbetia.tostayproject.R
import com.garbetia.tostayproject.base.BaseViewActivity
import com.garbetia.tostayproject.mode.User
import com.garbetia.tostayproject.utlis.SpUtils
import com.dalbetra.baselib.util.StatusBarUtil
import com.dalbetra.baselib.retrofit.RetrofitUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseViewActivity() {

    //用来保存Disposable
    private var d: Disposable? = null
    // Set once in initView (default false); it picks both the screen labels and which request
    // checkInfo sends.
    private var isResetPwd: Boolean = false
    private var sendMin = 60
    override fun getLayoutId() = R.layout.activity_register

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        isResetPwd = intent.getBooleanExtra("ispwd",false)
        tv_title.text ="注册"
        if(isResetPwd){
            btn_login.text= "确定"
            tv_title.text ="修改密码"
        }

        // Both link ranges are counted back from the end of the layout's text, so the text needs
        // at least 11 characters. For a 20-character text, the agreement link covers indices 16–19
        // and the privacy link covers 9–12.
        val str = tv_login_desc.text.toString()
        val spannableString = SpannableString(str)
        val userAgree: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyActivity.startActivity(this@RegisterActivity, PrivacyActivity.TYPE_AGREEMENT)
            }
        }
        val privacyClick: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                this@RegisterActivity.startActivity(
                    Intent(this@RegisterActivity, WebViewPActivity::class.java)
                        .putExtra("url", "file:///android_asset/隐私政策.html")
                        .putExtra("type", 0)
                )
            }
        }
        // The last four characters open the user agreement page.
        spannableString.setSpan(userAgree, str.length - 4, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // 相当于给文本设置了一个超链接

        // Four characters from length-11 up to length-7 (exclusive) open the bundled privacy HTML
        // asset in WebViewPActivity.
        spannableString.setSpan(privacyClick, str.length - 11, str.length - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // 相当于给文本设置了一个超链接

        // Colors the same two ranges with theme1 so they read as links.
        spannableString.setSpan(ForegroundColorSpan(getColor(R.color.theme1)), str.length - 4, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(getColor(R.color.theme1)), str.length - 11, str.length - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_login_desc.text = spannableString
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        tv_login_desc.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing drops a pending request, so its callbacks don't run against a destroyed
        // screen.
        d?.dispose()
    }
    override fun initListener() {
        rl_back.setOnClickListener { finish() }
        btn_login.setOnClickListener { checkInfo() }
    }

    override fun dataObserver() {

    }

    // Checks run in this order, and the first failure shows a toast and returns: the account is
    // non-empty and exactly 11 characters, the password is non-empty and 6–18 characters, it
    // matches the confirmation, and the checkbox is ticked. A 10-character account stops at the
    // second check. Trimming means surrounding spaces are ignored.
    fun checkInfo(){
        val account  = ed_account.text.toString().trim()
        val pwd  = ed_pwd.text.toString().trim()
        val pwd2  = ed_pwd_two.text.toString().trim()


        if (account.isEmpty()) {
            showToast("请输入电话号码")
            return
        }
        if (account.length != 11) {
            showToast("请输入正确电话号码")
            return
        }
        if (pwd.isEmpty()) {
            showToast("请输入密码")
            return
        }

        if (pwd.length < 6 || pwd.length > 18) {
            showToast("密码为6-18位")
            return
        }

        if (pwd != pwd2) {
            showToast("两次密码输入不一致")
            return
        }
        if (!check_box.isChecked) {
            showToast("请勾选同意隐私政策和用户协议")
            return
        }
        // Both the success and error callbacks of either request hide this loading indicator
        // again.
        showLoading()
        if (isResetPwd){
            // The reply counts as success only if it equals the expected text including its
            // surrounding double quotes. Any other reply is shown as a toast, and the screen stays
            // open.
            d = RetrofitUtil.getInstance().Api().resetPasswordNew(account,pwd).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        hideLoading()
                        if (it.equals("\"修改密码成功\"")){
                            showToast("找回密码成功")
                            finish()
                        }else{
                            showToast(it)
                        }
                    }, {
                        hideLoading()
                        showToast("修改密码失败")
                    })
        }else {
        // On a success reply, the account is saved as a JSON-serialized User and the login flag is
        // set before MainActivity opens. Any other reply is shown as a toast.
        d = RetrofitUtil.getInstance().Api().registerNew(account,pwd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    hideLoading()
                    if (it.equals("\"注册成功\"")){
                        val user = User(account)
                        SpUtils.saveUser(this, Gson().toJson(user))
                        showToast("注册成功")
                        SpUtils.saveIsLogin(this,true)
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    }else{
                        showToast(it)
                    }
                }, {
                    // A request error only hides the loader and shows a generic failure toast.
                    hideLoading()
                    showToast("注册失败")
                })
        }

    }
}
