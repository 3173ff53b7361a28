/*
 * Fragment base implementing IMvmFragment that inflates getLayoutId and shows or dismisses one
 * loading-icon tip dialog.
 */
package com.garbetia.tostayproject.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import com.lielong.basemodule.mvvm.IMvmFragment
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

abstract class BaseViewFragment : Fragment(), IMvmFragment {
    private var tipDialog: QMUITipDialog? = null

    /**
     * attachToRoot is false because the fragment manager adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    /**
     * Uses the host activity as context; until this runs, showLoading and hideLoading do nothing.
     */
    override fun initBefore() {
        tipDialog =
            QMUITipDialog
                .Builder(activity)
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
