/*
 * Stand-in for ConnectSDK (com.connectsdk, not served by any registry): a plain replacement with only
 * the members the app calls. No network: devices are the ones a test adds through
 * DiscoveryManager.getInstance().addDevice(...), and their renderer plays nothing but keeps state and position.
 */
package com.connectsdk.core;

/** What is sent to a renderer; the stand-in renderer plays nothing, so it keeps none of it. */
public class MediaInfo {
    public static class Builder {
        public Builder(String url, String mimeType) { }

        public Builder setTitle(String title) { return this; }
        public Builder setDescription(String description) { return this; }
        public Builder setIcon(String icon) { return this; }
        public MediaInfo build() { return new MediaInfo(); }
    }
}
