/*
 * When the packet starts a unit, reads the PES header: the start-code prefix value, the 33-bit PTS
 * and the payload offset. Otherwise the payload begins at startIndex. In both cases the payload
 * runs to byte 188.
 */
package com.lge.lib.lgcast.func;

public class PesHeaderParser {
    public int streamId = 0;
    public long pts = 0;
    public int payloadOffset = 0;   // start of payload in the packet
    public int payloadLength = 0;

    private static final int STREAM_ID = 1;

    public PesHeaderParser(int payloadUnitStart, byte[] data, int startIndex) {
        if (data == null) {
            throw new IllegalArgumentException();
        }

        int start = startIndex;

        if (payloadUnitStart == STREAM_ID) {
            // The three start-code bytes 00 00 01 give 1, the value VideoMuxHandler checks.
            this.streamId = ((data[start + 0] & 0xff) << 16) +
                            ((data[start + 1] & 0xff) << 8) +
                            ((data[start + 2] & 0xff) << 0);

            start += 3;
            start += 1;
            start += 2; // packetLength

            // scrambling, priority, alignment, copyright, original flags
            start += 1;

            int ptsFlag                      = (data[start] & 0x80) >> 7;
            start += 1;

            int pesHeaderDataLength          = (data[start] & 0xFF) >> 0;
            start += 1;

            if (ptsFlag == 1) {
                // pts
                int pts1 = (data[start + 0] & 0x0E) >> 1;
                int pts2 = (data[start + 1] & 0xFF) >> 0;
                int pts3 = (data[start + 2] & 0xFE) >> 1;
                int pts4 = (data[start + 3] & 0xFF) >> 0;
                int pts5 = (data[start + 4] & 0xFE) >> 1;

                // Marker bits are dropped and 3 + 8 + 7 + 8 + 7 = 33 bits are joined, highest
                // first.
                this.pts = ((long) pts1 << 30) | ((long) pts2 << 22) | ((long) pts3 << 15) | ((long) pts4 << 7) | (long) pts5;
            }

            // Example: with startIndex 4, the fixed fields bring start to 13, and a 5-byte header
            // data length gives offset 18 and length 170.
            start += pesHeaderDataLength;
        }

        this.payloadOffset = start;
        this.payloadLength = 188 - this.payloadOffset;

    }
}
