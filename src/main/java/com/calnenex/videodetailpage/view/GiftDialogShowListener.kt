/*
 * Once the sheet dialog is shown, finds its design_bottom_sheet view and makes that view's
 * background transparent; onShow uses fragment.dobSheetDialog, not the dialog argument, so that
 * field must be set.
 */
package com.calnenex.videodetailpage.view

import android.content.DialogInterface
import android.view.View
import com.calnenex.R

class GiftDialogShowListener(private val fragment: VideoDetailGiftFragment) :
    DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        val sheetDialog = fragment.dobSheetDialog!!
        val bottomSheet =
            sheetDialog.window?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
    }
}
