/*
 * Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3, not served by the registry here): only
 * the members the app calls. It serves and plays no ads.
 */
package com.google.ads.interactivemedia.v3.api.player;

/** An ad's position and duration, in milliseconds. */
public class VideoProgressUpdate {
    public VideoProgressUpdate(long currentTimeMs, long durationMs) { }
}
