package com.calnenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the logout sheet's confirm, message and cancel text views, in that constructor order.
 */
public abstract class BottomSheetLogoutBinding extends ViewDataBinding {

    public final TextView confirmButton;

    public final TextView messageText;

    public final TextView cancelButton;

    public BottomSheetLogoutBinding(Object _bindingComponent, View _root,
                                    TextView confirmButton, TextView messageText, TextView cancelButton) {
        super(0, _root, _bindingComponent);
        this.confirmButton = confirmButton;
        this.messageText = messageText;
        this.cancelButton = cancelButton;
    }

    /**
     * Zero local fields, so nothing in this binding is watched for changes.
     */
    public static final int LOCAL_FIELD_COUNT = 0;
}
