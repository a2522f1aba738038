/*
 * Static logging helpers that format the message with String.format and write it to the Android
 * log under one fixed tag.
 */
package com.lge.lib.lgcast.common;

import android.util.Log;

public class CaptureLog {
    private final static String TAG = "LGCAST (capture)";

    public static void logError(String string, Object ... args) {
        Log.e(TAG, String.format(string, args));
    }

    public static void logDebug(String string, Object ... args) {
        Log.d(TAG, String.format(string, args));
    }

    public static void logVerbose(String string, Object ... args) {
        Log.v(TAG, String.format(string, args));
    }

    public static void logException(Exception e) {
        // Index 1 of a fresh stack trace is the method that called logException, so the logged
        // file and line point at the catch site.
        StackTraceElement[] traces = new Exception().getStackTrace();
        Log.e(TAG, "Exception: " + e.getMessage() + " (" + traces[1].getFileName() + ":" + traces[1].getLineNumber() + ")");
    }

}
