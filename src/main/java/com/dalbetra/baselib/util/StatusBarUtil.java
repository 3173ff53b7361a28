/*
 * Makes an activity's status bar fully transparent, so the window's own content shows through it
 * instead of a system-drawn bar.
 */
package com.dalbetra.baselib.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Makes the status bar transparent.
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent-status flag makes the system draw its own tinted scrim, which would hide
        // the color set below, so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The window has to draw the system bar backgrounds itself for setStatusBarColor to have
        // any effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
