/*
 * Stand-in for ConnectSDK (com.connectsdk, not served by any registry): a plain replacement with only
 * the members the app calls. No network: devices are the ones a test adds through
 * DiscoveryManager.getInstance().addDevice(...), and their renderer plays nothing but keeps state and position.
 */
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

/** Transport control of the media launched on a device. Positions are in milliseconds. */
public interface MediaControl {
    enum PlayStateStatus { Unknown, Idle, Playing, Paused, Buffering, Finished }

    interface PlayStateListener extends ResponseListener {
        void onSuccess(PlayStateStatus state);
    }

    interface PositionListener extends ResponseListener {
        void onSuccess(Long position);
    }

    void play(ResponseListener listener);
    void pause(ResponseListener listener);
    void seek(long position, ResponseListener listener);
    void getPosition(PositionListener listener);
    void getPlayState(PlayStateListener listener);
    void subscribePlayState(PlayStateListener listener);
}
