/*
 * Parses the 4-byte TS header of one packet, skipping the sync byte, into the unit-start bit, the
 * 13-bit PID and the payload offset, stepping over any adaptation field.
 */
package com.lge.lib.lgcast.func;

public class TsHeaderParser {
    public int payloadOffset = 0;   // TS header length
    public int payloadUnitStart = 0;

    public int pid = 0;
    public int adaptationLength = 0;

    private final static int ADAPTATION_ONLY = 0x02;
    private final static int ADAPTATION_AND_PAYLOAD = 0x03;

    public TsHeaderParser(byte[] data) {
        int start = 0;

        start += 1;
        payloadUnitStart = (data[start] & 0x40) >> 6;
        pid = ((data[start] & 0x1f) << 8) + ((data[start + 1] & 0xff) << 0);
        start += 2;

        int adaptationFieldControl     = (data[start] & 0x30) >> 4;
        start += 1;

        if
        (
                adaptationFieldControl == ADAPTATION_ONLY
                        || adaptationFieldControl == ADAPTATION_AND_PAYLOAD
        ) {
            adaptationLength = data[start] & 0xff;
            start += 1;
            // Example: control 3 with length byte 7 gives offset 4 + 1 + 7 = 12; without an
            // adaptation field the offset stays 4.
            start += adaptationLength;
        }

        this.payloadOffset = start;
    }
}
