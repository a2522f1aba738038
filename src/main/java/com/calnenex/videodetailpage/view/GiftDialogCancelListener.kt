/*
 * Dismisses the cancelled dialog and clears the fragment's dobSheetDialog, which the other gift
 * dialog listeners read.
 */
package com.calnenex.videodetailpage.view

import android.content.DialogInterface

class GiftDialogCancelListener(private val fragment: VideoDetailGiftFragment) :
    DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        dialog!!.dismiss()
        fragment.dobSheetDialog = null
    }
}
