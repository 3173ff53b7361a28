/*
 * Shows the login screen and performs phone and password login. initView turns the tail of two
 * text views into colored links, and initListener wires the back, login and forgot-password
 * actions. checkInfo validates the input and calls the login API. On success it stores the user
 * and the login flag in SpUtils before opening MainActivity. The subscription is kept in d so that
 * onDestroy can dispose it.
 */
package com.garbetia.tostayproject.view

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import com.google.gson.Gson
import com.garbetia.tostayproject.AppApplication
import com.garbetia.tostayproject.MainActivity
import com.garbetia.tostayproject.R
import com.garbetia.tostayproject.base.BaseViewActivity
import com.garbetia.tostayproject.mode.User
import com.garbetia.tostayproject.utlis.SpUtils
import com.dalbetra.baselib.retrofit.RetrofitUtil
import com.dalbetra.baselib.util.StatusBarUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseViewActivity() {

    //用来保存Disposable
    private var d: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {

        StatusBarUtil.transparencyBar(this);
        tv_title.text = "登录";

        // The link covers the last four characters of the layout text, so a 10-character string
        // gets a span over indices 6 to 10. The text must end with the link word for the span to
        // line up.
        var str = tv_register.text.toString();
        var style = SpannableString(str);
        style.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(this@LoginActivity, RegisterActivity::class.java))
            }
        }, str.length - 4, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(ForegroundColorSpan(getColor(R.color.theme1)), str.length - 4, str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_register.text = style;
        //需要设置该属性，否则无法相应点击效果
        tv_register.movementMethod = LinkMovementMethod.getInstance();


        var str2 = tv_login_desc.text.toString();
        var style2 = SpannableString(str2);
        style2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyActivity.startActivity(this@LoginActivity,PrivacyActivity.TYPE_AGREEMENT)

            }
        }, str2.length - 4, str2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This span covers length-11 to length-7, so a 30-character string gets 19 to 23, while
        // the agreement link keeps the last four (26 to 30).
        style2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                var intent = Intent(this@LoginActivity,WebViewPActivity::class.java);
                intent.putExtra("url", "file:///android_asset/隐私政策.html")
                intent.putExtra("type", 0)
                startActivity(intent);

            }
        }, str2.length - 11, str2.length - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style2.setSpan(ForegroundColorSpan(getColor(R.color.theme1)), str2.length - 4, str2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style2.setSpan(ForegroundColorSpan(getColor(R.color.theme1)), str2.length - 11, str2.length - 7,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_login_desc.text = style2;
        //需要设置该属性，否则无法相应点击效果
        tv_login_desc.movementMethod = LinkMovementMethod.getInstance();


    }

    // Back exits the whole app through AppApplication rather than returning to a previous screen,
    // and returning true consumes the key event.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {


        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppApplication.appApplication!!.exit();
            return true;
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing keeps the callbacks from running after the Activity is gone. d is still null
        // if no login was attempted.
        d?.dispose()
    }

    override fun initListener() {


        rl_back.setOnClickListener { view ->

            AppApplication.appApplication!!.exit();
        }

        btn_login.setOnClickListener { view ->

            checkInfo()
        }



        tv_login_forget_pwd.setOnClickListener { view ->

            var intent = Intent(this,RegisterActivity::class.java);

            // RegisterActivity is reused for the forgotten-password path and tells the two paths
            // apart by the ispwd extra.
            intent.putExtra("ispwd",true);
            startActivity(intent);

        }

    }


    // Runs the checks in order and stops at the first failure with a toast: empty phone, a length
    // other than 11, empty password, then the consent box. Only the length of the phone number is
    // checked.
    fun checkInfo() {

        var phone = ed_account.text.toString().trim();

        var pwd = ed_pwd.text.toString().trim();

        if (phone.isEmpty()) {
            showToast("请输入电话号码");
            return;
        }
        if (phone.length != 11) {
            showToast("请输入正确电话号码");
            return;
        }
        if (pwd.isEmpty()) {
            showToast("请输入密码");
            return;
        }

        if (!check_box.isChecked) {

            showToast("请勾选同意隐私政策和用户协议");
            return;
        }

        showLoading();

        // The request runs on the io scheduler, and the result comes back on the main thread,
        // where the views and toasts can be touched.
        d = RetrofitUtil.getInstance().Api().loginNew(phone, pwd)
            .subscribeOn(Schedulers.io())

            .observeOn(AndroidSchedulers.mainThread())

            .subscribe({ t ->
                hideLoading();

                // Success is the raw body S wrapped in double quotes, as a JSON string literal.
                // Any other body is shown to the user as the message.
                if (t.equals("\"S\"")) {

                    var user = User(phone)

                    SpUtils.saveUser(this, Gson().toJson(user));
                    showToast("登录成功");
                    // Sets the login flag so that isLogin() reports true on later launches. finish
                    // then removes this screen, so back does not return to it.
                    SpUtils.saveIsLogin(this, true)
                    startActivity(Intent(this, MainActivity::class.java));

                    finish();

                } else {
                    showToast(t);
                }

            }, {
                hideLoading();
                showToast("登录失败");
            })





    }


}
