/*
 * Profile tab that wires each row to its screen and refreshes the header from the stored login
 * state each time it resumes. The settings and user rows are gated on isLogin and show the login
 * dialog when the user is logged out. After a login on another screen, the next onResume redraws
 * the header with the masked account.
 */
package com.garbetia.tostayproject.view.mine

import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import com.garbetia.tostayproject.R
import com.garbetia.tostayproject.base.BaseViewFragment
import com.garbetia.tostayproject.utlis.SpUtils
import com.garbetia.tostayproject.utlis.isLogin
import com.garbetia.tostayproject.utlis.showLoginDialog
import com.garbetia.tostayproject.view.PrivacyActivity
import com.garbetia.tostayproject.view.WebViewPActivity

class MineFragment : BaseViewFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_mine


    /**
     * Views are found through requireView, so listeners can only be attached once the fragment's
     * view exists.
     */
    override fun initListener() {
        super.initListener()
        requireView().findViewById<RelativeLayout>(R.id.rl_feedback).setOnClickListener {
            startActivity(Intent(requireActivity() , FeedbackActivity::class.java))
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_agreement).setOnClickListener {
            PrivacyActivity.startActivity(requireActivity(),PrivacyActivity.TYPE_AGREEMENT)
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_privacy).setOnClickListener {
            val intent = Intent(requireActivity() , WebViewPActivity::class.java)
            // The privacy policy is a bundled HTML asset opened by URL, and "type" is passed as
            // the string "0", not an int.
            intent.putExtra("url" , "file:///android_asset/隐私政策.html")
            intent.putExtra("type" , "0")
            startActivity(intent)
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_about).setOnClickListener {
            startActivity(Intent(requireActivity(),AboutActivity::class.java))
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_setting).setOnClickListener {
            if (!isLogin()){
                showLoginDialog(requireActivity())
            }else{
                startActivity(Intent(requireActivity(),SettingActivity::class.java))
            }

        }
        requireView().findViewById<RelativeLayout>(R.id.rl_user).setOnClickListener {

            // When the user is already logged in, tapping the user row does nothing.
            if (!isLogin()){
                showLoginDialog(requireActivity())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 登录成功更改UI
        showUserInfor()
    }

    private fun showUserInfor(): Unit {
        val isLogin = isLogin()
        if(isLogin){
            val user = SpUtils.getUser(requireActivity())
            val userName = requireView().findViewById<TextView>(R.id.tv_nick_name)
            // The account is shown as its first three and last four characters, so 13812345678
            // becomes 138....5678. The indexes 7 to 11 require the account to have at least 11
            // characters.
            val name = user.account.substring(0,3)
            val phone = user.account.substring(7,11)
            userName.text = "$name....$phone"

            val userInfor = requireView().findViewById<TextView>(R.id.tv_signature)
            // The signature line always shows the fixed no_signature string resource, not a stored
            // value.
            userInfor.text = getString(R.string.no_signature)

        }else{
            requireView().findViewById<TextView>(R.id.tv_nick_name).text = "登录/注册"
            requireView().findViewById<TextView>(R.id.tv_signature).text = "点击登录"
        }
    }

}
