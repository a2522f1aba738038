package com.calnenex.casting.view

import android.content.Context
import com.connectsdk.device.DevicePickerListView
import com.connectsdk.discovery.DiscoveryManager

/**
 * The casting device list shown in DeviceListBottomSheet: ConnectSDK's picker list, whose
 * pickerAdapter holds the compatible devices that discovery has found.
 */
class CastingDeviceList(context: Context) : DevicePickerListView(context) {

    companion object {
        /** Adds the compatible devices the list does not hold yet. A null list does nothing. */
        @JvmStatic
        fun updateDevices(list: CastingDeviceList?) {
            val adapter = list?.pickerAdapter ?: return
            for (device in DiscoveryManager.getInstance().compatibleDevices.values) {
                if (adapter.getPosition(device) < 0) adapter.add(device)
            }
        }

        /** Rebuilds the list from the compatible devices known now. A null list does nothing. */
        @JvmStatic
        fun refreshDevices(list: CastingDeviceList?) {
            val adapter = list?.pickerAdapter ?: return
            adapter.clear()
            adapter.addAll(DiscoveryManager.getInstance().compatibleDevices.values)
        }
    }
}
