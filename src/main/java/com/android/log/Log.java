/*
 * Forwards messages to android.util.Log; String.valueOf turns a null message into the text "null",
 * and e() always uses the fixed TAG.
 */
package com.android.log;

/**
 * App log calls over android.util.Log.
 */
public class Log {
    private static final String TAG = "seller";

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }
}
