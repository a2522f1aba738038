package com.lge.lib.lgcast.func;

public class PmtParser {
    public int pid = 0;

    /**
     * Reads the elementary PID of the first stream in a PMT. It expects no program descriptors:
     * the stream entry is read right after the program info length.
     */
    public PmtParser(int payloadUnitStartIndicatorBit, byte[] data, int startIndex) {
        if (data == null) {
            throw new IllegalArgumentException();
        }
        int start = startIndex;

        // pointer field
        if (payloadUnitStartIndicatorBit > 0) {
            start += 1;
        }

        // table id
        start += 1;

        // section syntax indicator, section length
        start += 2;

        // program number
        start += 2;

        // version number, current next indicator
        start +=1;

        // section number
        start +=1;

        // last section number
        start +=1;

        // PCR PID
        start +=2;

        // program info length
        start +=2;

        // stream type
        start +=1;

        pid = (data[start] & 0x1f) << 8 ;
        start +=1;
        pid += ((data[start] & 0xff) << 0);
    }
}
