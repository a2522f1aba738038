/*
 * Timestamp and payload pair that ThreadUtil.sendMediaData posts as a Message's obj.
 */
package com.lge.lib.lgcast.iface;

public class MediaData {
    public final long timestamp;
    public final byte[] data;

    public MediaData(long timestamp, byte[] data) {
        this.timestamp = timestamp;
        this.data = data;
    }
}
