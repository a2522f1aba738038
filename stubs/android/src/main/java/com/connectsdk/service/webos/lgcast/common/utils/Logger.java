/*
 * Stand-in for ConnectSDK's lgcast Logger (com.connectsdk, not served by any registry): only the member
 * the app calls. Writes to the Android log.
 */
package com.connectsdk.service.webos.lgcast.common.utils;

import android.util.Log;

public final class Logger {
    private static final String TAG = "LGCAST";

    private Logger() { }

    public static void debug(String format, Object... args) {
        Log.d(TAG, args == null || args.length == 0 ? format : String.format(format, args));
    }
}
