package com.garbetia.tostayproject.base

import androidx.appcompat.app.AppCompatActivity

import com.lielong.basemodule.mvvm.IMvmActivity
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

abstract class BaseViewActivity : AppCompatActivity(), IMvmActivity {
    var tipDialog: QMUITipDialog? = null
    /**
     * Builds the dialog here, so showLoading and hideLoading do nothing until initBefore has run.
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
        // Checking for null before the !! call skips the call when the dialog hasn't been built
        // yet.
        if (tipDialog != null) tipDialog!!.show()

    }

    override fun hideLoading() {
        if (tipDialog != null) tipDialog!!.dismiss()

    }

}
