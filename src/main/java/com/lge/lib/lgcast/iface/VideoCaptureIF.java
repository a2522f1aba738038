/*
 * Sets up screen capture into an H.264 MPEG-2 TS stream. prepare() points a MediaRecorder at one
 * end of a pipe and mirrors the projection onto the recorder's surface through a virtual display.
 * It then starts a pipe reader thread plus a thread hosting a VideoMuxHandler looper. start()
 * starts or resumes the recorder and sets status 2, and only from then does the reader forward
 * what it reads to the caller's handler. Status is 1 after prepare, 2 after start, and back to 0
 * when the pipe reaches end of stream; a failed prepare releases the recorder and pipes.
 */
package com.lge.lib.lgcast.iface;

import android.hardware.display.DisplayManager;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.lge.lib.lgcast.common.CaptureLog;
import com.lge.lib.lgcast.common.ThreadUtil;
import com.lge.lib.lgcast.func.VideoCaptureState;
import com.lge.lib.lgcast.func.VideoMuxHandler;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

public class VideoCaptureIF {
    private final VideoCaptureState state = new VideoCaptureState();

    public VideoCaptureIF() { }

    public final void prepare(int width, int height, int videoBitrate, MediaProjection mediaProjection, Handler handler) {
        CaptureLog.logVerbose(state.prefix + "prepare (%d x %d)", width, height);
        try {
            if (mediaProjection == null || handler == null) {
                throw new IllegalArgumentException();
            }

            state.handler = handler;
            state.recorder = null;
            state.readPipe = null;
            state.writePipe = null;

            // setup pipe
            ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
            state.readPipe = new ParcelFileDescriptor(pipe[0]);
            state.writePipe = new ParcelFileDescriptor(pipe[1]);

            // setup mediaRecorder
            state.recorder = new MediaRecorder();
            // MediaRecorder needs the video source before the output format, and the size,
            // encoder, frame rate and bitrate after it, all before prepare().
            state.recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            state.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_2_TS);
            state.recorder.setOutputFile(state.writePipe.getFileDescriptor());
            state.recorder.setVideoSize(width, height);
            state.recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            state.recorder.setVideoFrameRate(30);
            state.recorder.setVideoEncodingBitRate(videoBitrate);
            state.recorder.prepare();

            state.handlerThread = new HandlerThread("Display Handler");
            state.handlerThread.start();
            state.displayHandler = new Handler(state.handlerThread.getLooper());
            // getSurface() is only valid after prepare(), which is why the display is created
            // here; 8 is the density in dpi.
            state.virtualDisplay = mediaProjection.createVirtualDisplay(
                    "LGCastVirtualDisplay",
                    width,
                    height,
                    8,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    state.recorder.getSurface(),
                    null,
                    state.displayHandler
            );

            final CountDownLatch latch = new CountDownLatch(2);

            // start read/ send threads
            ThreadUtil.startThread(() -> {
                try (ParcelFileDescriptor.AutoCloseInputStream inputStream = new ParcelFileDescriptor.AutoCloseInputStream(state.readPipe)) {
                    latch.countDown();
                    int read;
                    // Reads up to 256 TS packets (48128 bytes) at a time; a read may end
                    // mid-packet, and the chunk is sent as it is.
                    byte[] buffer = new byte[188 * 256];
                    do {
                        read = inputStream.read(buffer);
                        if (read > 0) {
                            // Data read before start() sets status 2 is dropped; the copy trims to
                            // the bytes read because the buffer is reused.
                            if (state.status.get() == 2) {
                                    ThreadUtil.sendMediaData(state.handler, 0, Arrays.copyOf(buffer, read));
                            }
                        } else if (read < 0) {
                            // End of stream (-1) marks the session idle; the loop then ends and
                            // try-with-resources closes the read end.
                            state.status.set(0);
                        } else {
                            CaptureLog.logError("IO Error");
                        }
                    } while (read > 0);
                } catch (Exception e) {
                    CaptureLog.logException(e);
                }
            });

            // TS demuxer running on its own looper
            ThreadUtil.startThread(() -> {
                Looper.prepare();
                state.messageHandler = new VideoMuxHandler(state, Looper.myLooper());
                latch.countDown();
                Looper.loop();
            });

            // Waits until the reader has opened its stream and the mux handler exists before
            // reporting prepared.
            latch.await();
            // prepared
            state.status.set(1);

        } catch (Exception e) {
            CaptureLog.logException(e);
            releaseAfterPrepareError();
            if (state.errorListener != null) {
                state.errorListener.onError();
            }
        }
    }

    /**
     * Releases only the recorder and the two pipe ends, skipping any that are null.
     */
    private void releaseAfterPrepareError() {
        if (state.recorder != null) {
            state.recorder.release();
            state.recorder = null;
        }
        closeQuietly(state.writePipe);
        closeQuietly(state.readPipe);
    }

    private static void closeQuietly(ParcelFileDescriptor pfd) {
        if (pfd == null) return;
        try {
            pfd.close();
        } catch (Exception e) {
            CaptureLog.logException(e);
        }
    }

    public final void start() {
        CaptureLog.logVerbose(state.prefix + "start (%d)", state.status.get());
        try {
            // 1: prepared, 3: paused
            if (state.status.get() != 1 && state.status.get() != 3) {
                throw new Exception(state.prefix + "Invalid status: " + state.status.get());
            }

            if (state.status.get() == 1) {
                state.recorder.start();
            } else {
                state.recorder.resume();
            }

            // started
            state.status.set(2);

        } catch (Exception e) {
            CaptureLog.logException(e);
        }
    }
}
