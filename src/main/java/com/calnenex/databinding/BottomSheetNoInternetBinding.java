package com.calnenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the no-internet sheet's message and retry text views.
 */
public abstract class BottomSheetNoInternetBinding extends ViewDataBinding {

    public final TextView messageText;

    public final TextView retryText;

    public BottomSheetNoInternetBinding(Object _bindingComponent, View _root,
                                        TextView messageText, TextView retryText) {
        super(0, _root, _bindingComponent);
        this.messageText = messageText;
        this.retryText = retryText;
    }

    /**
     * Zero local fields, so nothing in this binding is observed.
     */
    public static final int LOCAL_FIELD_COUNT = 0;
}
