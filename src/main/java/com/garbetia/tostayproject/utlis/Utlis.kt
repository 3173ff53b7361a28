/*
 * Top-level helpers for date and number formatting and for the login check, plus a dialog that can
 * send the user to LoginActivity.
 */
package com.garbetia.tostayproject.utlis

import android.app.Activity
import android.content.Intent
import com.garbetia.tostayproject.AppApplication
import com.garbetia.tostayproject.view.LoginActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

fun getyyyyMMddStr():String{
    // Produces an eight-digit string of year, month and day with no separators, using the default
    // time zone.
    var simpleFormat  =  SimpleDateFormat("yyyyMMdd")
    return simpleFormat.format(Date())
}

fun getDf(number:Double):String{

    // Always prints two decimals and at least one integer digit, so 0.5 gives 0.50 and 12.0 gives
    // 12.00.
    var df =  DecimalFormat("#0.00")

    return df.format(number)
}



fun showLoginDialog(activity: Activity){

    QMUIDialog.MessageDialogBuilder(activity)
        .setMessage("请登录后查看")
        .addAction("登录") { dialog, index ->
            dialog.dismiss();
            activity.startActivity(Intent(activity,LoginActivity::class.java))
        }
        .addAction(
            "取消"
        ) { dialog, index -> dialog.dismiss() }
         .show()
}

fun isLogin():Boolean{

    // Reads the flag written by SpUtils.saveIsLogin through the application context, so no
    // Activity is needed.
    return SpUtils.getLogin(AppApplication.appApplication!!)

}
