/*
 * Displays either the privacy policy or the user agreement, chosen by a type string passed through
 * the companion's startActivity helper. The same string is shown as the screen title.
 */
package com.garbetia.tostayproject.view

import android.content.Context
import android.content.Intent
import com.garbetia.tostayproject.R
import com.garbetia.tostayproject.base.BaseViewActivity
import kotlinx.android.synthetic.main.activity_privacy.*

class PrivacyActivity : BaseViewActivity() {

    companion object {

        private const val KEY_TYPE = "type"

        const val TYPE_PRIVACY = "隐私政策";
        const val TYPE_AGREEMENT = "用户协议";

        /**
         * Callers should pass one of the TYPE_ constants, because initView compares the value with
         * TYPE_PRIVACY.
         */
        fun startActivity(context: Context, type: String) {
            var intent = Intent(context, PrivacyActivity::class.java);
            intent.putExtra(KEY_TYPE, type);
            context.startActivity(intent);
        }
    }

    private lateinit var type: String

    override fun getLayoutId(): Int {
       return R.layout.activity_privacy;
    }

    override fun initView() {
        var bundle = intent.extras;

        if (bundle != null) {
            // The string template turns a missing extra into the text null.
            type = "${bundle.getString(KEY_TYPE)}";

            tv_title.text = type;
        }


        // Any other type, including TYPE_AGREEMENT, shows the user agreement text.
        if (type == TYPE_PRIVACY)
            tv_content.text = resources.getString(R.string.privacy_policy_txt);
        else
            tv_content.text = resources.getString(R.string.user_agreement_txt);


        rl_back.setOnClickListener { view ->

            finish();

        }


    }
}
