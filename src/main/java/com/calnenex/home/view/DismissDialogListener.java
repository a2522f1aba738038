/*
 * Closes whichever dialog was clicked, whatever button index is passed in.
 */
package com.calnenex.home.view;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
