/*
 * Shows the about screen: back closes the activity, the title is set in code, and tapping the
 * update row only shows a toast, with no version check made.
 */
package com.garbetia.tostayproject.view.mine

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.garbetia.tostayproject.R
import com.garbetia.tostayproject.base.BaseViewActivity

class AboutActivity : BaseViewActivity() {
    override fun getLayoutId(): Int = R.layout.activity_about

    override fun initView() {
        super.initView()
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener{
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "关于我们"
        findViewById<LinearLayout>(R.id.ll_gx).setOnClickListener{
            showToast("暂无更新")
        }


    }
}
