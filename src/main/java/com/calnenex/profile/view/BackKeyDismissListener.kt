/*
 * Lets the Back key close one of the account screen's bottom sheets, picked by mode: 0 means the
 * gender sheet and any other value the date-of-birth sheet.
 */
package com.calnenex.profile.view

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyDismissListener(
    private val fragment: ProfileMyAccountFragment,
    private val mode: Int
) : DialogInterface.OnKeyListener {
    override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        when (mode) {
            0 -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment.bottomSheetGenderDialog?.dismiss()
                    fragment.bottomSheetGenderDialog = null
                }
                // Returning true for every key, not only Back, consumes all key events, so the
                // dialog never handles keys itself.
                return true
            }

            else -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment.bottomSheetDobDialog?.dismiss()
                    fragment.bottomSheetDobDialog = null
                }
                return true
            }
        }
    }
}
