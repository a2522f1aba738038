/*
 * When a bottom sheet is shown, sets the material_hour_frame view in its window to a transparent
 * background; mode 0 targets the gender sheet, 1 the profile-picture sheet and any other value the
 * date-of-birth sheet.
 */
package com.calnenex.profile.view

import android.content.DialogInterface
import android.view.View
import com.calnenex.R

class DialogBackgroundListener(
    private val fragment: ProfileMyAccountFragment,
    private val mode: Int
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        when (mode) {
            // The gender and date-of-birth sheets must still be set on the fragment when this
            // runs, because they are dereferenced with !!.
            0 -> fragment.bottomSheetGenderDialog!!.window?.findViewById<View>(R.id.material_hour_frame)?.setBackgroundResource(android.R.color.transparent)
            1 -> fragment.bottomSheetProfilePicDialog?.window?.findViewById<View>(R.id.material_hour_frame)?.setBackgroundResource(android.R.color.transparent)
            else -> fragment.bottomSheetDobDialog!!.window?.findViewById<View>(R.id.material_hour_frame)?.setBackgroundResource(android.R.color.transparent)
        }
    }
}
