/*
 * Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3, not served by the registry here): only
 * the members the app calls. It serves and plays no ads.
 */
package com.google.ads.interactivemedia.v3.api.player;

/** One ad's media. */
public class AdMediaInfo {
    private final String url;

    public AdMediaInfo(String url) { this.url = url; }

    public String getUrl() { return url; }
}
