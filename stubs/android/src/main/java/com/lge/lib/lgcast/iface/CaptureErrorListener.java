/*
 * Stand-in for the LG lgcast capture library's CaptureErrorListener (com.lge.lib.lgcast, no artifact in
 * any registry; the tree holds the rest of that library): what AudioCaptureIF/VideoCaptureIF call on a
 * capture failure.
 */
package com.lge.lib.lgcast.iface;

public interface CaptureErrorListener {
    void onError();
}
