/*
 * Wraps an AAC-LC MediaCodec encoder whose format is fixed at construction. open() must run before
 * any use, since codec stays null until then. The public index, buffer and BufferInfo fields are
 * scratch slots that AudioEncodeHandler fills on each message.
 */
package com.lge.lib.lgcast.func;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.lge.lib.lgcast.common.CaptureLog;

import java.io.IOException;
import java.nio.ByteBuffer;

public class AacEncoder {
    /**
     * 128 * 1024 = 131072 bits per second, passed as KEY_BIT_RATE.
     */
    public final int bitrate = 128 * 1024;
    public final int sampleRate;
    public final int channelCount;

    public MediaCodec codec;

    public ByteBuffer inputBuffer;
    public int inputIndex;

    public MediaCodec.BufferInfo bufferInfo;
    public int outputIndex;

    public static class EncodedChunk {
        public byte[] data;
    }

    public AacEncoder(int sampleRate, int channelCount) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }

    public final void open() throws IOException {
        CaptureLog.logVerbose("open");

        MediaFormat format = MediaFormat.createAudioFormat(
                MediaFormat.MIMETYPE_AUDIO_AAC,
                sampleRate,
                channelCount
        );
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);

        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // start() moves the codec into the executing state, which the dequeue calls in
        // AudioEncodeHandler require.
        codec.start();
    }
}
