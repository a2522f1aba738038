/*
 * Defers a DeviceListBottomSheet call behind a Runnable: action 0 runs checkEmptyView with the
 * stored device list, and any other code runs onRefreshClick with it.
 */
package com.calnenex.casting.view;

public final class DeviceListSheetRunnable implements Runnable {

  public final CastingDeviceList deviceList;
  public final DeviceListBottomSheet sheet;
  public final int action;

  public DeviceListSheetRunnable(DeviceListBottomSheet sheet, CastingDeviceList deviceList, int action) {
    this.action = action;
    this.sheet = sheet;
    this.deviceList = deviceList;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0:
        sheet.checkEmptyView(deviceList);
        return;
      default:
        sheet.onRefreshClick(deviceList);
    }
  }
}
