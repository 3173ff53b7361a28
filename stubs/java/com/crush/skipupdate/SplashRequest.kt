// Stand-in for the update and market check service (com.crush.skipupdate), which can't be had here:
// it hands straight on to next.
package com.crush.skipupdate

import android.app.Activity

object SplashRequest {
    fun init(activity: Activity, market: String, next: () -> Unit) = next()
}
