package com.calnenex.videodetailpage.view

import android.content.DialogInterface
import android.view.KeyEvent

class GiftDialogKeyListener(private val fragment: VideoDetailGiftFragment): DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.dobSheetDialog?.dismiss()
            fragment.dobSheetDialog = null
        }
        // Returns true only for back, so other keys reach the dialog's own handling.
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
