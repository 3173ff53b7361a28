/*
 * Reads and writes small pieces of app state in SharedPreferences. Each save method opens a
 * preferences file, writes one key and calls apply, which writes to disk asynchronously. Each
 * getter reads the same key and supplies its own default. The serialized user and the login flag
 * live in the file named by NAME, while the first-run, consent, URL and phone values live in
 * userdata, so a key must be read from the same file it was written to.
 */
package com.garbetia.tostayproject.utlis

import android.content.Context
import com.google.gson.Gson
import com.garbetia.tostayproject.mode.User

object SpUtils {

    /**
     * Name of the preferences file that holds the user JSON and the login flag.
     */
    private var NAME = "htb";

    /**
     * userStr is expected to be the Gson JSON of a User, so that getUser can parse it back.
     */
    fun saveUser(context: Context, userStr: String) {

        var sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        var editor = sp.edit();
        editor.putString("user", userStr);
        editor.apply();
    }


    fun getUser(context: Context): User {
        var sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        var userStr = sp.getString("user", "");
        return Gson().fromJson(userStr, User::class.java);
    }


    fun saveIsLogin(context: Context, isLogin: Boolean) {

        var sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        var editor = sp.edit();
        editor.putBoolean("islogin", isLogin);
        editor.apply();
    }


    /**
     * Defaults to false, so a fresh install counts as logged out until saveIsLogin(true) runs.
     */
    fun getLogin(context: Context): Boolean {
        var sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sp.getBoolean("islogin", false);
    }

    fun saveIsFirst(isFirst: Boolean, context: Context) {

        var sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        var editor = sp.edit();
        editor.putBoolean("isFirst", isFirst);
        editor.apply();
    }


    /**
     * Defaults to true, so the first launch reads true until saveIsFirst(false) is called.
     */
    fun getFirst(context: Context): Boolean {

        var sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("isFirst", true);

    }

    /**
     * The consent flag is stored under "ag". Reading it back gives false when nothing was saved.
     */
    fun saveAgree(isAgree: Boolean, context: Context) {

        var sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        var editor = sp.edit();
        editor.putBoolean("ag", isAgree);
        editor.apply();
    }


    fun getAgree(context: Context): Boolean {
        var sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("ag", false);


    }

    fun saveURL(context: Context, s: String) {
        var sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        var editor = sp.edit();
        editor.putString("URL", s);
        editor.apply();
    }


    /**
     * Returns an empty string rather than null when the key is absent.
     */
    fun getURL(context: Context): String? {
        var sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getString("URL", "");

    }

    fun savePhone(context: Context, phone: String) {
        var sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        var editor = sp.edit();
        editor.putString("phone", phone);
        editor.apply();
    }


    fun getPhone(context: Context): String? {
        var sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getString("phone", "");
    }

}
