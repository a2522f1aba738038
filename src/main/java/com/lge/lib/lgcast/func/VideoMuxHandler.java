/*
 * Demultiplexes one 188-byte TS packet per message. PID 0 yields the PAT's PMT PID, that PID
 * yields the PMT's first stream PID, and packets on the stream PID are gathered into whole PES
 * payloads. When a new unit starts, the buffered previous unit is sent to the session handler with
 * its own PTS. Packets of other sizes or PIDs are ignored, and the tables must arrive first,
 * because state.pmtPid stays -1 until then.
 */
package com.lge.lib.lgcast.func;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lge.lib.lgcast.common.ThreadUtil;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class VideoMuxHandler extends Handler {
    private final VideoCaptureState state;

    public VideoMuxHandler(VideoCaptureState state, Looper looper) {
        super(looper);
        this.state = state;
    }

    @Override
    public final void handleMessage(Message message) {
        byte[] data = (byte[]) message.obj;

        // only whole TS packets are parsed
        TsHeaderParser tsHeader = null;
        if (data != null && data.length == 188) {
            tsHeader = new TsHeaderParser(data);
        }
        if (tsHeader != null) {
            int pmtPid = state.pmtPid;

            int start = tsHeader.payloadOffset;
            int payloadStartIndicator = tsHeader.payloadUnitStart;
            int pid = tsHeader.pid;

            if (pid == pmtPid) {
                PesHeaderParser pesHeader = new PesHeaderParser(payloadStartIndicator, data, start);

                final int STREAM_ID = 1;
                ByteArrayOutputStream outputStream = state.pesBuffer;
                if (pesHeader.streamId == STREAM_ID) {
                    int size = outputStream.size();
                    if (size > 0) {

                        byte[] pesData = outputStream.toByteArray();
                        outputStream.reset();

                        if (pesData[4] == 0x67) {
                            // sequence parameter set
                            state.spsPacket = Arrays.copyOf(pesData, pesData.length);

                        } else if (pesData[4] == 0x65) {
                            // IDR slice: send the stored SPS before it, for the first few
                            if (state.restartCount < 3) {
                                // restartCount caps this at three IDR units for the life of this
                                // state.
                                ThreadUtil.sendMediaData(state.handler, state.pts, state.spsPacket);
                                state.restartCount++;
                            }
                        }

                        ThreadUtil.sendMediaData(state.handler, state.pts, pesData);
                    }
                    // state.pts was set when the flushed unit began, so each unit goes out with
                    // its own PTS; the new header's PTS, 0 if absent, is kept for the next flush.
                    state.pts = pesHeader.pts;
                }

                // Non-start packets add the whole rest of the packet; start packets add what
                // follows the PES header.
                outputStream.write(data, pesHeader.payloadOffset, pesHeader.payloadLength);

            } else {
                if (pid == 0) {
                    PatParser patParser = new PatParser(payloadStartIndicator, data , start);
                    state.patPid = patParser.pid;

                } else if (pid == state.patPid) {
                    PmtParser pmtParser = new PmtParser(payloadStartIndicator, data, start);
                    state.pmtPid = pmtParser.pid;
                }
            }
        }
    }
}
