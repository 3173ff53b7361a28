/*
 * Loads images into ImageView targets through Glide, from a String path or an Int resource, using
 * stateless helpers on a singleton object.
 */
package com.tortatix.sport.utlis

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideUtils {

    fun setImg(context: Context, iv: ImageView, path: String) {
        try {
            // Any exception thrown while starting the load is caught here and not rethrown to the
            // caller.
            Glide.with(context).load(path).into(iv)
        } catch (e: Exception) {
            e.stackTrace
        }

    }

    fun setImg(context: Context, iv: ImageView, path: Int) {
        try {
            Glide.with(context).load(path).into(iv)
        } catch (e: Exception) {
            e.stackTrace
        }

    }

    fun intoNoPlaceholder(context: Context?, url: String?, imageView: ImageView?) {
    }

    fun intoHead(context: Context?, url: String?, imageView: ImageView?) {
    }

    fun intoNormal(context: Context?, url: String?, imageView: ImageView?) {
        // A null or empty url skips the load; otherwise context and imageView must be non-null,
        // because the !! checks throw on null.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context!!).load(url).into(imageView!!)
        }
    }
}
