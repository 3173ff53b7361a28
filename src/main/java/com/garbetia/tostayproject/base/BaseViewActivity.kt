/*
 * Activity base implementing IMvmActivity by showing and hiding one loading-icon tip dialog that
 * initBefore builds.
 */
package com.garbetia.tostayproject.base

import androidx.appcompat.app.AppCompatActivity

import com.lielong.basemodule.mvvm.IMvmActivity
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

abstract class BaseViewActivity : AppCompatActivity(), IMvmActivity {
    var tipDialog: QMUITipDialog? = null
    /**
     * Must run before showLoading or hideLoading, because tipDialog stays null until then and both
     * calls do nothing.
     */
    override fun initBefore() {
        tipDialog =
            QMUITipDialog
                .Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create()

    }

    override fun showLoading() {
        tipDialog?.show()

    }

    override fun hideLoading() {
        tipDialog?.dismiss()

    }

}
