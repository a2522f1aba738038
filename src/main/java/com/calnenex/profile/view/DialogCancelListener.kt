/*
 * On cancel, dismisses the dialog and clears the fragment's reference to it, so the fragment no
 * longer holds the closed sheet; mode 0 means gender, otherwise date of birth.
 */
package com.calnenex.profile.view

import android.content.DialogInterface

class DialogCancelListener(
    private val fragment: ProfileMyAccountFragment,
    private val mode: Int
) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        when (mode) {
            0 -> {
                di.dismiss()
                fragment.bottomSheetGenderDialog = null
            }

            else -> {
                di.dismiss()
                fragment.bottomSheetDobDialog = null
            }
        }
    }
}
