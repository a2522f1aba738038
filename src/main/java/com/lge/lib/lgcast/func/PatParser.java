package com.lge.lib.lgcast.func;

public class PatParser {
    public int pid = 0;

    /**
     * Reads the PID of the first program listed in a PAT. startIndex is the TS payload offset.
     */
    public PatParser(int payloadUnitStartIndicatorBit, byte[] data, int startIndex) {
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

        // transport stream id
        start += 2;

        // version number, current next indicator
        start +=1;

        // section number
        start +=1;

        // last section number
        start +=1;

        // program number
        start +=2;

        // The PID is 13 bits: the low 5 bits of this byte, then the whole next byte. For example,
        // 0xE1 0x00 gives 0x100.
        pid = (data[start] & 0x1f) << 8 ;
        start +=1;

        pid += ((data[start] & 0xff) << 0);
    }

}
