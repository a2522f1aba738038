package com.calnenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the report success bottom sheet layout.
 */
public abstract class BottomSheetSuccessReportBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TextView tvMessage;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Holds only tvMessage, taken from slot 2 of the Impl's array. No observable fields are
     * tracked.
     */
    public BottomSheetSuccessReportBinding(Object _bindingComponent, View _root, TextView tvMessage) {
        super(0, _root, _bindingComponent);
        this.tvMessage = tvMessage;
    }


}
