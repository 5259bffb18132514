/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message into the text "null",
 * so null is logged rather than passed on.
 */
package com.koloce.kulibrary.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "kulibrary";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
