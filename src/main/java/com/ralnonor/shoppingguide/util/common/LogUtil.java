/*
 * Sends debug messages to logcat under one fixed tag, so they can be filtered together.
 */
package com.ralnonor.shoppingguide.util.common;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
