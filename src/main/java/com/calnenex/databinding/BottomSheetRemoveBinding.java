/*
 * Exposes the remove sheet's message text and its container layout. They are created either by
 * inflating R.layout.bottom_sheet_remove or by binding to a view built from it. Both paths use
 * ViewDataBinding with the default binding component, and the subclass sets the two final fields
 * once.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the remove bottom sheet layout.
 */
public abstract class BottomSheetRemoveBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ConstraintLayout layoutRemove;
    public final TextView tvMessage;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Unlike the other bindings here, this constructor takes the root first and the binding
     * component last, and the subclass passes its arguments in exactly this order.
     */
    public BottomSheetRemoveBinding(View _root, TextView tvMessage, ConstraintLayout layoutRemove,
              Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.layoutRemove = layoutRemove;
        this.tvMessage = tvMessage;
    }

    public static BottomSheetRemoveBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetRemoveBinding>inflateInternal(inflater, R.layout.bottom_sheet_remove, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetRemoveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetRemoveBinding>inflateInternal(inflater, R.layout.bottom_sheet_remove, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The returned binding is cast to this type, so the view must come from the remove layout.
     */
    public static BottomSheetRemoveBinding bind(View view) {
        return (BottomSheetRemoveBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_remove);
    }
}
