/*
 * Stand-in for ConnectSDK (com.connectsdk, not served by any registry): a plain replacement with only
 * the members the app calls. No network: devices are the ones a test adds through
 * DiscoveryManager.getInstance().addDevice(...), and their renderer plays nothing but keeps state and position.
 */
package com.connectsdk.device;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;

public interface ConnectableDeviceListener {
    void onDeviceReady(ConnectableDevice device);
    void onDeviceDisconnected(ConnectableDevice device);
    void onPairingRequired(ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType);
    void onCapabilityUpdated(ConnectableDevice device, List<String> added, List<String> removed);
    void onConnectionFailed(ConnectableDevice device, ServiceCommandError error);
}
