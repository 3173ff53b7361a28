package com.dalbetra.baselib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class MyUtil {

    /**
     * The bitmap that a base64 string encodes, or null when the bytes are no image.
     */
    public static Bitmap base64ToBitmap(String base64) {
        // Malformed base64 makes decode throw IllegalArgumentException, so only undecodable image
        // bytes yield null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
