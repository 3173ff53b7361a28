package com.garbetia.tostayproject.view

import android.widget.RelativeLayout
import android.widget.TextView
import com.garbetia.tostayproject.R
import com.garbetia.tostayproject.base.BaseViewActivity

/**
 * Shows the page of the "url" extra (the bundled privacy policy) in MyVebView under the title bar.
 */
class WebViewPActivity : BaseViewActivity() {

    override fun getLayoutId(): Int = R.layout.activity_web_view_p

    override fun initView() {
        super.initView()
        // The title is the privacy constant whatever url is shown.
        findViewById<TextView>(R.id.tv_title).text = PrivacyActivity.TYPE_PRIVACY
        // The !! throws when the intent has no "url" extra, so every caller must pass one.
        findViewById<MyVebView>(R.id.web_view).loadUrl(intent.getStringExtra("url")!!)
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            finish()
        }
    }
}
