/*
 * Stand-in for ConnectSDK (com.connectsdk, not served by any registry): a plain replacement with only
 * the members the app calls. No network: devices are the ones a test adds through
 * DiscoveryManager.getInstance().addDevice(...), and their renderer plays nothing but keeps state and position.
 */
package com.connectsdk.service;

import android.os.SystemClock;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import java.util.ArrayList;
import java.util.List;

/**
 * One protocol on a device, acting as its media renderer: it renders nothing, but keeps the launched
 * media, the play state and the position (milliseconds, advancing with the clock while playing).
 * Every answer goes to the listener on the main thread.
 */
public class DeviceService implements MediaPlayer, MediaControl {
    public enum PairingType { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

    private final String serviceName;
    private boolean connected;
    private LaunchSession session;
    private PlayStateStatus state = PlayStateStatus.Idle;
    private long position;
    private long playingSince;
    private final List<PlayStateListener> subscribers = new ArrayList<>();

    public DeviceService(String serviceName) { this.serviceName = serviceName; }

    public String getServiceName() { return serviceName; }

    public synchronized boolean isConnected() { return connected; }

    public synchronized void connect() { connected = true; }

    public synchronized void disconnect() {
        connected = false;
        stopMedia();
    }

    @Override
    public synchronized void playMedia(MediaInfo mediaInfo, boolean shouldLoop, final LaunchListener listener) {
        if (!connected || mediaInfo == null) {
            error(listener, connected ? "No media" : "Service is not connected");
            return;
        }
        subscribers.clear();
        session = new LaunchSession();
        setState(PlayStateStatus.Playing);
        position = 0;
        playingSince = SystemClock.elapsedRealtime();
        final MediaLaunchObject launched = new MediaLaunchObject(session, this);
        if (listener != null) Util.runOnUI(() -> listener.onSuccess(launched));
    }

    /**
     * On success closeMedia never calls the listener, and neither do play, pause and seek below,
     * so the listener only ever hears of errors; in ConnectSDK, the listener's onSuccess is called
     * once the device has answered the command.
     */
    @Override
    public synchronized void closeMedia(LaunchSession launchSession, ResponseListener listener) {
        if (launchSession == null || launchSession != session) {
            error(listener, "No such launch session");
            return;
        }
        stopMedia();
    }

    @Override
    public synchronized void play(ResponseListener listener) {
        if (checkMedia(listener)) setState(PlayStateStatus.Playing);
    }

    @Override
    public synchronized void pause(ResponseListener listener) {
        if (checkMedia(listener)) setState(PlayStateStatus.Paused);
    }

    @Override
    public synchronized void seek(long position, ResponseListener listener) {
        if (!checkMedia(listener)) return;
        this.position = Math.max(0, position);
        playingSince = SystemClock.elapsedRealtime();
    }

    @Override
    public synchronized void getPosition(final PositionListener listener) {
        if (!checkMedia(listener)) return;
        final long now = currentPosition();
        Util.runOnUI(() -> listener.onSuccess(now));
    }

    @Override
    public synchronized void getPlayState(final PlayStateListener listener) {
        final PlayStateStatus now = state;
        Util.runOnUI(() -> listener.onSuccess(now));
    }

    @Override
    public synchronized void subscribePlayState(PlayStateListener listener) {
        if (listener != null) subscribers.add(listener);
    }

    private long currentPosition() {
        return state == PlayStateStatus.Playing ? position + SystemClock.elapsedRealtime() - playingSince : position;
    }

    private void stopMedia() {
        if (session == null) return;
        session = null;
        setState(PlayStateStatus.Idle);
        position = 0;
        subscribers.clear();
    }

    private void setState(final PlayStateStatus newState) {
        position = currentPosition();
        playingSince = SystemClock.elapsedRealtime();
        if (newState == state) return;
        state = newState;
        for (final PlayStateListener subscriber : new ArrayList<>(subscribers)) {
            Util.runOnUI(() -> subscriber.onSuccess(newState));
        }
    }

    private boolean checkMedia(ResponseListener listener) {
        if (session != null) return true;
        error(listener, "No media launched");
        return false;
    }

    private static void error(ResponseListener listener, String message) {
        Util.postError(listener, new ServiceCommandError(0, message, null));
    }
}
