/*
 * Expands a bottom-sheet fragment's dialog when it is shown. The integer kind chooses the kind of
 * expand: 0, 1 and 2 all call Utils.expandBottomSheet, and any other value calls
 * Utils.expandBottomSheetFully with the fragment's activity.
 */
package app.bottomsheet.expand

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.helper.Utils

class BottomSheetShowListener(
    val fragment: BaseBottomSheetFragment,
    val kind: Int
) : DialogInterface.OnShowListener {
    /**
     * Each branch casts fragment.dialog to BottomSheetDialog. The cast throws if the dialog is
     * null or of another type.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        when (kind) {
            0 -> {
                val bottomSheetDialog =
                    fragment.dialog as BottomSheetDialog
                Utils.expandBottomSheet(bottomSheetDialog)
            }
            1 -> {
                val bottomSheetDialog =
                    fragment.dialog as BottomSheetDialog
                Utils.expandBottomSheet(bottomSheetDialog)
            }
            2 -> {
                val bottomSheetDialog =
                    fragment.dialog as BottomSheetDialog
                Utils.expandBottomSheet(bottomSheetDialog)
            }
            else -> {
                val bottomSheetDialog =
                    fragment.dialog as BottomSheetDialog
                // Only kinds outside 0 to 2 reach the full expand, which also receives the hosting
                // activity.
                Utils.expandBottomSheetFully(bottomSheetDialog, fragment.activity)
            }
        }
    }
}
