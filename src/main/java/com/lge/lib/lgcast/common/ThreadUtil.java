/*
 * Small threading helpers: one starts an unnamed thread and returns it, and one posts a MediaData
 * message, which is dropped when the handler is null.
 */
package com.lge.lib.lgcast.common;

import android.os.Handler;
import android.os.Message;

import com.lge.lib.lgcast.iface.MediaData;

public class ThreadUtil {
    public static Thread startThread(Runnable task) {
        Thread thread = new Thread(task);
        thread.start();

        return thread;
    }

    public static void sendMediaData(Handler handler, long pts, byte[] data) {
        Message msg = Message.obtain();
        msg.obj = new MediaData(pts, data);

        if (handler != null) {
            handler.sendMessage(msg);
        }
    }
}
