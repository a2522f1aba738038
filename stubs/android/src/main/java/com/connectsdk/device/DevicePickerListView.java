/*
 * Stand-in for ConnectSDK (com.connectsdk, not served by any registry): a plain replacement with only
 * the members the app calls. No network: devices are the ones a test adds through
 * DiscoveryManager.getInstance().addDevice(...), and their renderer plays nothing but keeps state and position.
 */
package com.connectsdk.device;

import android.content.Context;
import android.widget.ListView;

import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.command.ServiceCommandError;

/**
 * A list of the compatible devices that DiscoveryManager knows; it follows additions and removals
 * while it is attached. Its items are ConnectableDevice objects.
 */
public class DevicePickerListView extends ListView implements DiscoveryManagerListener {
    public DevicePickerAdapter pickerAdapter;

    public DevicePickerListView(Context context) {
        super(context);
        pickerAdapter = new DevicePickerAdapter(context);
        setAdapter(pickerAdapter);
        DiscoveryManager manager = DiscoveryManager.getInstance();
        pickerAdapter.addAll(manager.getCompatibleDevices().values());
        manager.addListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DiscoveryManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        DiscoveryManager.getInstance().removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device) {
        if (pickerAdapter.getPosition(device) < 0) pickerAdapter.add(device);
    }

    @Override
    public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {
        pickerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device) {
        pickerAdapter.remove(device);
    }

    @Override
    public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
    }
}
