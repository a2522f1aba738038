/*
 * Stand-in for ConnectSDK (com.connectsdk, not served by any registry): a plain replacement with only
 * the members the app calls. No network: devices are the ones a test adds through
 * DiscoveryManager.getInstance().addDevice(...), and their renderer plays nothing but keeps state and position.
 */
package com.connectsdk.service;

/** The FireTV protocol: a DeviceService renderer under the name "FireTV". */
public class FireTVService extends DeviceService {
    public FireTVService() { super("FireTV"); }
}
