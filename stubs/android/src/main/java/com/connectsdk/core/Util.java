/*
 * Stand-in for ConnectSDK (com.connectsdk, not served by any registry): a plain replacement with only
 * the members the app calls. No network: devices are the ones a test adds through
 * DiscoveryManager.getInstance().addDevice(...), and their renderer plays nothing but keeps state and position.
 */
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.capability.listeners.ErrorListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class Util {
    private static Handler handler;

    private Util() { }

    /** Listeners are answered on the main thread, as the app updates views from them. */
    public static synchronized void runOnUI(Runnable runnable) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    public static void postError(final ErrorListener listener, final ServiceCommandError error) {
        if (listener == null) return;
        runOnUI(() -> listener.onError(error));
    }
}
