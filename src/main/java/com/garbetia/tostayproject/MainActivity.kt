/*
 * Hosts three tab fragments in one container, switches them from a radio group and asks for a
 * second back press before leaving. initView first collects any fragments the manager already
 * holds into the three fields, then shows the home tab. showFragment and hiddenFragment share
 * those fields and one transaction, so only the chosen tab ends up visible.
 */
package com.garbetia.tostayproject

import android.widget.RadioGroup
import androidx.fragment.app.FragmentTransaction
import com.garbetia.tostayproject.base.BaseViewActivity
import com.garbetia.tostayproject.view.classify.ClassifyFragment
import com.garbetia.tostayproject.view.main.MainFragment
import com.garbetia.tostayproject.view.mine.MineFragment

class MainActivity : BaseViewActivity() {

    /**
     * Each tab field stays null until that tab is first shown or found among restored fragments;
     * non-null means it is already added to R.id.fragment.
     */
    private var classifyFragment: ClassifyFragment? = null
    private var mainFragment: MainFragment? = null
    private var mineFragment: MineFragment? = null

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        super.initView()
        // After a rotation or restore the fragment manager brings the tabs back: reuse them, add none again.
        supportFragmentManager.fragments.forEach {
            when (it) {
                is MainFragment -> mainFragment = it
                is ClassifyFragment -> classifyFragment = it
                is MineFragment -> mineFragment = it
            }
        }
        showFragment(1)
    }

    override fun initListener() {
        super.initListener()
        findViewById<RadioGroup>(R.id.main_group).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.btn_main -> {
                    showFragment(1)
                }
                R.id.btn_classify -> {
                    showFragment(2)
                }
                R.id.btn_mien -> {
                    showFragment(3)
                }
            }
        }
    }

    /**
     * Time of the last press that only showed the tip; 0 makes the first press always show it.
     */
    private var lastTime: Long = 0
    override fun onBackPressed() {
        var nowTime: Long = System.currentTimeMillis()
        // A press at 10000 ms shows the tip and stores 10000; one at 11500 is 1500 apart, not over
        // 3000, so back proceeds normally, as it also does at exactly 3000.
        if (nowTime - lastTime > 3000) {
            var tip = "再按一次退出${resources.getString(R.string.app_name)}"
            showToast(tip)
            lastTime = nowTime
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Shows one tab fragment by type: 1 home, 2 classify, 3 mine; any other value only hides all.
     * Each fragment is created and added once, then reused by hide and show, so its state survives
     * tab switches and recreation.
     */
    private fun showFragment(type: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        hiddenFragment(transaction)
        when (type) {
            1 -> {//首页
                if (mainFragment == null) {
                    mainFragment = MainFragment()
                    transaction.add(R.id.fragment, mainFragment!!)
                }
                transaction.show(mainFragment!!)
            }
            2 -> {//分类
                if (classifyFragment == null) {
                    classifyFragment = ClassifyFragment()
                    transaction.add(R.id.fragment, classifyFragment!!)
                }
                transaction.show(classifyFragment!!)
            }
            3 -> {//我的
                if (mineFragment == null) {
                    mineFragment = MineFragment()
                    transaction.add(R.id.fragment, mineFragment!!)
                }
                transaction.show(mineFragment!!)
            }
        }
        transaction.commit()
    }

    private fun hiddenFragment(transaction: FragmentTransaction) {
        // Hiding every added tab, even the one about to be shown, is safe because show comes later
        // in the same transaction and wins.
        mainFragment?.let { transaction.hide(it) }
        classifyFragment?.let { transaction.hide(it) }
        mineFragment?.let { transaction.hide(it) }
    }

}
