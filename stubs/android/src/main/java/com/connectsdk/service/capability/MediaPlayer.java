/*
 * Stand-in for ConnectSDK (com.connectsdk, not served by any registry): a plain replacement with only
 * the members the app calls. No network: devices are the ones a test adds through
 * DiscoveryManager.getInstance().addDevice(...), and their renderer plays nothing but keeps state and position.
 */
package com.connectsdk.service.capability;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;

/** Launching and closing media on a device. */
public interface MediaPlayer {
    class MediaLaunchObject {
        public final LaunchSession launchSession;
        public final MediaControl mediaControl;

        public MediaLaunchObject(LaunchSession launchSession, MediaControl mediaControl) {
            this.launchSession = launchSession;
            this.mediaControl = mediaControl;
        }
    }

    interface LaunchListener extends ResponseListener {
        void onSuccess(MediaLaunchObject object);
    }

    void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener);
    void closeMedia(LaunchSession launchSession, ResponseListener listener);
}
