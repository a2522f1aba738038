/*
 * Defers a device refresh on a CastingDeviceList behind a Runnable: action 0 calls the static
 * updateDevices and any other code calls refreshDevices, both receiving the stored list.
 */
package com.calnenex.casting.view;

public final class CastingDeviceListRunnable implements Runnable {

    public final CastingDeviceList deviceList;
    public final int action;

    public CastingDeviceListRunnable(CastingDeviceList deviceList, int action) {
        this.action = action;
        this.deviceList = deviceList;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                CastingDeviceList.updateDevices(deviceList);
                return;
            default:
                CastingDeviceList.refreshDevices(deviceList);
                break;
        }
    }
}
