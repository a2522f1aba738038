/*
 * Stand-in for ConnectSDK (com.connectsdk, not served by any registry): a plain replacement with only
 * the members the app calls. No network: devices are the ones a test adds through
 * DiscoveryManager.getInstance().addDevice(...), and their renderer plays nothing but keeps state and position.
 */
package com.connectsdk.service.capability.listeners;

/**
 * A command's listener. Each kind of answer (position, play state, launch) declares its own onSuccess
 * in the sub-interface; commands that answer nothing but success or error take this type.
 */
public interface ResponseListener extends ErrorListener {
}
