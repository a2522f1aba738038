/*
 * Click handler that opens the casting device list as a bottom sheet on the given activity's
 * support fragment manager, tagged "DeviceListBottomSheet". Every mode, including the offline
 * player's mode 1, builds a fresh sheet and shows it the same way.
 */
package com.calnenex.player

import android.view.View

import com.calnenex.casting.view.DeviceListBottomSheet
import com.calnenex.helper.BaseActivity

class DeviceListClickListener(val activity: BaseActivity,val mode: Int): View.OnClickListener {
    /** Mode names for callers: the offline player's cast button passes mode 1. */
    object PlayerType {
        const val OFFLINE_PLAYER = 1
    }

    override fun onClick(view: View?) {
        when(mode){
            1->{
                // A new sheet is created on each click.
                val deviceListBottomSheet = DeviceListBottomSheet()
                deviceListBottomSheet.show(activity.supportFragmentManager, "DeviceListBottomSheet")
            }
            2->{
                val deviceListBottomSheet = DeviceListBottomSheet()
                deviceListBottomSheet.show(activity.supportFragmentManager, "DeviceListBottomSheet")
            }
            else->{
                val deviceListBottomSheet = DeviceListBottomSheet()
                deviceListBottomSheet.show(activity.supportFragmentManager, "DeviceListBottomSheet")
            }
        }

    }
}
