/*
 * Writes to Logcat under one tag. String.valueOf turns a null message into the text "null", since
 * Log rejects a null message.
 */
package com.prilavia.metapass.util;

import android.util.Log;

public class PrintLog {
    private static final String TAG = "MetaPass";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /**
     * Logs a caught exception with its stack trace.
     */
    public static void crash(Throwable throwable) {
        // getMessage may return null, which is handled the same way.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
