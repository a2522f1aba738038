/*
 * Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3, not served by the registry here): only
 * the members the app calls. It serves and plays no ads.
 */
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {
    private boolean autoPlayAdBreaks = true;
    private boolean debugMode;

    public void setAutoPlayAdBreaks(boolean autoPlayAdBreaks) { this.autoPlayAdBreaks = autoPlayAdBreaks; }
    public boolean getAutoPlayAdBreaks() { return autoPlayAdBreaks; }
    public void setDebugMode(boolean debugMode) { this.debugMode = debugMode; }
    public boolean isDebugMode() { return debugMode; }
}
