/*
 * Collects a phone number and feedback text, checks them locally and then only simulates
 * submission: nothing is sent, and a loading indicator shows for one second before the screen
 * closes.
 */
package com.garbetia.tostayproject.view.mine

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.garbetia.tostayproject.R
import com.garbetia.tostayproject.base.BaseViewActivity

class FeedbackActivity : BaseViewActivity() {

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun initView() {
        findViewById<TextView>(R.id.tv_right).text = "提交"
        findViewById<TextView>(R.id.tv_title).text = "反馈"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
    }

    override fun initListener() {

        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_right).setOnClickListener{
            check()
        }
    }


    /**
     * Checks run in order and stop at the first failure: an empty phone, a phone whose length is
     * not exactly 11 characters, then empty feedback text; only the length of the phone is
     * checked, not its digits.
     */
    fun check(): Unit {
        val phone = findViewById<EditText>(R.id.ed_iphone).text.toString()
        val msg = findViewById<EditText>(R.id.ed_msg).text.toString()
        if(phone.isEmpty()){
            showToast("请输入手机号")
            return
        }else if(phone.length != 11){
            showToast("请输入正确的手机号")
            return
        }
        if(msg.isEmpty()){
            showToast("请输入反馈内容")
            return
        }
        showLoading()
        // Posting to the main looper runs this block on the UI thread after 1000 ms, so it can
        // hide the loader and finish the activity.
        Handler(Looper.getMainLooper()).postDelayed({
            hideLoading()
            showToast("反馈成功")
            finish()
        },1000)
    }


}
