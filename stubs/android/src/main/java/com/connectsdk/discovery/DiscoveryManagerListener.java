/*
 * Stand-in for ConnectSDK (com.connectsdk, not served by any registry): a plain replacement with only
 * the members the app calls. No network: devices are the ones a test adds through
 * DiscoveryManager.getInstance().addDevice(...), and their renderer plays nothing but keeps state and position.
 */
package com.connectsdk.discovery;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.command.ServiceCommandError;

public interface DiscoveryManagerListener {
    void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device);
    void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device);
    void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device);
    void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error);
}
