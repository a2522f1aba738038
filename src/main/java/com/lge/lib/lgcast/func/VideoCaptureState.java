/*
 * Mutable state for one video capture session, shared by VideoCaptureIF's threads and
 * VideoMuxHandler: the recorder, pipe ends, display and handlers, plus demux progress (PIDs,
 * pending PES bytes, last PTS and the SPS copy).
 */
package com.lge.lib.lgcast.func;

import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelFileDescriptor;

import com.lge.lib.lgcast.iface.CaptureErrorListener;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoCaptureState {
    public final String prefix = "(land) ";

    public MediaRecorder recorder;
    public VirtualDisplay virtualDisplay;
    public ParcelFileDescriptor readPipe;
    public ParcelFileDescriptor writePipe;
    public VideoMuxHandler messageHandler;
    public Handler handler;
    public CaptureErrorListener errorListener;

    public HandlerThread handlerThread;
    public Handler displayHandler;

    /**
     * -1 matches no PID, since TsHeaderParser yields 0 to 8191, so no packet is routed here until
     * the tables are parsed.
     */
    public int patPid = -1;
    public int pmtPid = -1;
    public byte[] spsPacket = null;

    public final ByteArrayOutputStream pesBuffer = new ByteArrayOutputStream();
    public long pts = 0;
    public int restartCount = 0;

    public final AtomicInteger status = new AtomicInteger(0);
}
