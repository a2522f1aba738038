/*
 * Stand-in for ConnectSDK (com.connectsdk, not served by any registry): a plain replacement with only
 * the members the app calls. No network: devices are the ones a test adds through
 * DiscoveryManager.getInstance().addDevice(...), and their renderer plays nothing but keeps state and position.
 */
package com.connectsdk.service.command;

/** An error reported to a listener: a code, a message and an optional payload. */
public class ServiceCommandError extends Exception {
    protected final int code;
    protected final Object payload;

    public ServiceCommandError(int code, String message, Object payload) {
        super(message);
        this.code = code;
        this.payload = payload;
    }

    public int getCode() { return code; }

    public Object getPayload() { return payload; }
}
