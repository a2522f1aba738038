/*
 * Stand-in for ConnectSDK (com.connectsdk, not served by any registry): a plain replacement with only
 * the members the app calls. No network: devices are the ones a test adds through
 * DiscoveryManager.getInstance().addDevice(...), and their renderer plays nothing but keeps state and position.
 */
package com.connectsdk.device;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** The rows of the device list: one per device, showing its friendly name. */
public class DevicePickerAdapter extends ArrayAdapter<ConnectableDevice> {
    public DevicePickerAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ConnectableDevice device = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(device != null ? device.toString() : "");
        return view;
    }
}
