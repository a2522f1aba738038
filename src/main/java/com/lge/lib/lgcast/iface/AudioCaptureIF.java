/*
 * Starts playback-audio capture from a MediaProjection. It builds a 48 kHz stereo 16-bit
 * AudioRecord, then runs two threads: one reads PCM and one hosts the AAC encoder's looper. The
 * reader posts each chunk to the encoder handler, which posts AAC to the caller's handler. A latch
 * holds startCapture until both threads have started, and then status becomes 2, which lets the
 * reader forward. Any setup failure is logged, notifies the error listener if one is set, and
 * leaves status at 0.
 */
package com.lge.lib.lgcast.iface;

import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;

import com.lge.lib.lgcast.common.CaptureLog;
import com.lge.lib.lgcast.common.ThreadUtil;
import com.lge.lib.lgcast.func.AacEncoder;
import com.lge.lib.lgcast.func.AudioCapture;
import com.lge.lib.lgcast.func.AudioEncodeHandler;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import compat.PlaybackCaptureCompat;

public class AudioCaptureIF {
    private final AudioCapture audioCapture = new AudioCapture();

    public AudioCaptureIF() {
    }

    public final void startCapture(MediaProjection projection, Handler handler) {
        CaptureLog.logVerbose("startCapture");
        AtomicInteger status = audioCapture.status;
        try {
            if (projection == null || handler == null) {
                throw new Exception("Invalid arguments");
            }

            audioCapture.handler = handler;

            PlaybackCaptureCompat.prepare();
            AudioPlaybackCaptureConfiguration.Builder configBuilder =
                    PlaybackCaptureCompat.configure(PlaybackCaptureCompat.newBuilder(projection));
            AudioFormat.Builder formatBuilder = new AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setChannelMask(AudioFormat.CHANNEL_IN_STEREO)
                    .setSampleRate(audioCapture.sampleRate);
            // 2048 bytes is 512 stereo 16-bit frames, about 10.7 ms at 48 kHz.
            audioCapture.audioRecord = new AudioRecord.Builder()
                    .setBufferSizeInBytes(2048)
                    .setAudioPlaybackCaptureConfig(configBuilder.build())
                    .setAudioFormat(formatBuilder.build())
                    .build();
            audioCapture.audioRecord.startRecording();

            final CountDownLatch latch = new CountDownLatch(2);

            // PCM reader: hands captured samples to the encoder
            ThreadUtil.startThread(() -> {
                latch.countDown();
                byte[] buffer = new byte[2048];
                int read;
                do {
                    read = audioCapture.audioRecord.read(buffer, 0, buffer.length);
                    // Chunks read before status is 2, or while the encoder handler is missing, are
                    // discarded; the copy trims to the bytes read because the buffer is reused.
                    if (read > 0 && status.get() == 2 && audioCapture.encodeHandler != null) {
                        audioCapture.encodeHandler.obtainMessage(0, Arrays.copyOf(buffer, read)).sendToTarget();
                    }
                } while (read >= 0);
            });

            // AAC encoder running on its own looper
            ThreadUtil.startThread(() -> {
                try {
                    AacEncoder encoder = new AacEncoder(audioCapture.sampleRate, audioCapture.channelCount);
                    encoder.open();
                    // Looper.prepare() must come before Looper.myLooper(), which returns null on a
                    // thread without a looper.
                    Looper.prepare();
                    audioCapture.encodeHandler = new AudioEncodeHandler(audioCapture, Looper.myLooper(), encoder);
                    latch.countDown();
                    Looper.loop();
                } catch (IOException | RuntimeException e) {
                    CaptureLog.logException(e);
                    // Counting down on failure too keeps latch.await() from blocking forever;
                    // encodeHandler then stays null.
                    latch.countDown();
                }
            });

            latch.await();
            status.set(2);
        } catch (Exception e) {
            CaptureLog.logException(e);
            CaptureErrorListener errorListener = audioCapture.errorListener;
            if (errorListener != null) {
                errorListener.onError();
            }
            status.set(0);
        }
    }
}
