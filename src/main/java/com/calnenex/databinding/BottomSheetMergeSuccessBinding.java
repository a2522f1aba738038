package com.calnenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds only the merge success sheet's action text.
 */
public abstract class BottomSheetMergeSuccessBinding extends ViewDataBinding {

    public final TextView actionText;

    public BottomSheetMergeSuccessBinding(Object _bindingComponent, View _root,
                                          TextView actionText) {
        super(0, _root, _bindingComponent);
        this.actionText = actionText;
    }

    public static final int LOCAL_FIELD_COUNT = 0;
}
