/*
 * Runs on the encoder thread's looper and turns each message's PCM byte array into AAC. It queues
 * the bytes into one codec input buffer, then drains every output buffer that is ready within the
 * timeout and joins them. The joined bytes go to the capture's handler as MediaData with timestamp
 * 0, and an empty drain sends nothing. Each call overwrites the scratch fields on the shared
 * AacEncoder, so they hold the latest call's values.
 */
package com.lge.lib.lgcast.func;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lge.lib.lgcast.common.CaptureLog;
import com.lge.lib.lgcast.common.ThreadUtil;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class AudioEncodeHandler extends Handler {
    private final AudioCapture capture;
    private final AacEncoder encoder;

    public AudioEncodeHandler(AudioCapture capture, Looper looper, AacEncoder encoder) {
        super(looper);
        this.capture = capture;
        this.encoder = encoder;
    }

    @Override
    public final void handleMessage(Message message) {
        ByteArrayOutputStream byteArrayOutputStream;
        byte[] pcmData = (byte[]) message.obj;
        AacEncoder.EncodedChunk encodedChunk = null;

        if (pcmData != null) {

            // fill buffer
            encoder.inputIndex = encoder.codec.dequeueInputBuffer(1000);
            if (encoder.inputIndex >= 0) {
                encoder.inputBuffer = encoder.codec.getInputBuffer(encoder.inputIndex);
                encoder.inputBuffer.clear();
                // put() needs the chunk to fit the buffer's capacity, or it throws.
                encoder.inputBuffer.put(pcmData);
                encoder.inputBuffer.limit(pcmData.length);
                encoder.codec.queueInputBuffer(
                        encoder.inputIndex,
                        0,
                        pcmData.length, 0,
                        0
                );
            }

            // drain buffer
            byteArrayOutputStream = new ByteArrayOutputStream();
            encoder.bufferInfo = new MediaCodec.BufferInfo();
            while (true) {
                encoder.outputIndex = encoder.codec.dequeueOutputBuffer(encoder.bufferInfo, 1000);
                // Any negative code, including try-again-later and output-format-changed, ends the
                // drain; output still pending is collected on a later message.
                if (encoder.outputIndex < 0) {
                    break;
                }
                int size = encoder.bufferInfo.size;
                // Flags are not examined, so every non-empty buffer is appended; empty ones are
                // only released.
                if (size <= 0) {
                    encoder.codec.releaseOutputBuffer(encoder.outputIndex, false);
                    continue;
                }
                byte[] chunk = new byte[size];
                ByteBuffer outputBuffer = encoder.codec.getOutputBuffer(encoder.outputIndex);

                outputBuffer.position(encoder.bufferInfo.offset);
                outputBuffer.get(chunk, 0, encoder.bufferInfo.size);
                byteArrayOutputStream.write(chunk, 0, chunk.length);
                encoder.codec.releaseOutputBuffer(encoder.outputIndex, false);
            }

            encodedChunk = new AacEncoder.EncodedChunk();
            encodedChunk.data = byteArrayOutputStream.toByteArray();
            if (encodedChunk.data.length <= 0) {
                encodedChunk = null;
            }
        } else {
            CaptureLog.logError("Invalid input stream");
        }


        if (encodedChunk != null) {
            ThreadUtil.sendMediaData(capture.handler, 0, encodedChunk.data);
        }
    }
}
