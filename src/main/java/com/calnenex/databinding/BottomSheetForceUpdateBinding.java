/*
 * Exposes a single message text view of the bottom_sheet_force_update layout, created through
 * inflate or attached to an existing tree through bind, both with the default binding component.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetForceUpdateBinding extends ViewDataBinding {
    public BottomSheetForceUpdateBinding(Object _bindingComponent, View _root, TextView messageText) {
        // Zero observed fields, so nothing listens for data changes.
        super(_bindingComponent, _root, 0);
        this.messageText = messageText;
    }
    public final TextView messageText;

    public static BottomSheetForceUpdateBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent.
        return ViewDataBinding.<BottomSheetForceUpdateBinding>inflateInternal(inflater, R.layout.bottom_sheet_force_update, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetForceUpdateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetForceUpdateBinding>inflateInternal(inflater, R.layout.bottom_sheet_force_update, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetForceUpdateBinding bind(View view) {
        // The cast holds only for a view inflated from bottom_sheet_force_update.
        return (BottomSheetForceUpdateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_force_update);
    }
}
