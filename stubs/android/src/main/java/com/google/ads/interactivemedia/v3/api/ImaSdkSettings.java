/*
 * Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3, not served by the registry here): only
 * the members the app calls. It serves and plays no ads.
 */
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {
    /** No ads are served, so neither setting changes anything. */
    public void setAutoPlayAdBreaks(boolean autoPlayAdBreaks) { }
    public void setDebugMode(boolean debugMode) { }
}
