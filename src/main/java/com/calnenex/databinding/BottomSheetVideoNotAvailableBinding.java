package com.calnenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the video not available bottom sheet layout.
 */
public abstract class BottomSheetVideoNotAvailableBinding extends ViewDataBinding {
    /**
     * Zero, as passed to super: no observable fields, so no field change marks this binding dirty.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final TextView tvMessage;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public BottomSheetVideoNotAvailableBinding(Object _bindingComponent, View _root, TextView tvMessage) {
        super(0, _root, _bindingComponent);
        this.tvMessage = tvMessage;
    }


}
