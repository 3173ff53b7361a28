/*
 * Loads the main menu list from a JSON file bundled in the app's assets. getMainMenuData opens the
 * asset through the application instance, reads it whole into one string and hands it to Gson,
 * which builds the Menu list.
 */
package com.garbetia.tostayproject.utlis

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garbetia.tostayproject.AppApplication
import com.garbetia.tostayproject.mode.Menu
import java.io.IOException
import java.io.InputStream
import java.util.Scanner

object MainJsonData {


    fun getMainMenuData(): MutableList<Menu> {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // creates Menu objects rather than untyped maps.
        val type = object : TypeToken<ArrayList<Menu>>() {}.type
        return Gson().fromJson<MutableList<Menu>>(getJsonStr("money.json"), type)
    }

    private fun getJsonStr(fileName: String): String {
        val stream = AppApplication.appApplication!!.assets.open(fileName)
        return convertStreamToString(stream)!!
    }

    private fun convertStreamToString(stream: InputStream): String? {
        var s: String? = null
        try {
            // The \A delimiter matches only at the start of input, so next() returns the entire
            // stream as a single token.
            val scanner: Scanner = Scanner(stream, "UTF-8").useDelimiter("\\A")
            if (scanner.hasNext()) {
                s = scanner.next()
            }
            stream.close();
        } catch (e: IOException) {
            e.printStackTrace();
        }
        return s

    }

}
