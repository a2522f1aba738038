/*
 * Holds one audio session's shared state: the fixed 48 kHz stereo format, the caller's handler,
 * the recorder, the encoder handler and the status, which AudioCaptureIF sets to 2 when running
 * and to 0 on failure.
 */
package com.lge.lib.lgcast.func;

import android.media.AudioRecord;
import android.os.Handler;

import com.lge.lib.lgcast.iface.CaptureErrorListener;

import java.util.concurrent.atomic.AtomicInteger;

public class AudioCapture {
    public final int sampleRate = 48000;
    public final int channelCount = 2;

    public Handler handler;
    public AudioRecord audioRecord;
    public CaptureErrorListener errorListener;

    public AudioEncodeHandler encodeHandler;

    public final AtomicInteger status = new AtomicInteger(0);

    public AudioCapture() {
    }
}
