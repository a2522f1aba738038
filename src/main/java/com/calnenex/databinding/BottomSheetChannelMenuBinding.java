/*
 * Exposes the container and label views of the bottom_sheet_channel_menu layout as final fields.
 * The static methods inflate or bind the layout through the library with the default binding
 * component. Unlike the other bindings here, the constructor takes the root first and the binding
 * component last, so the subclass must pass its arguments in that order.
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

public abstract class BottomSheetChannelMenuBinding extends ViewDataBinding {
    public BottomSheetChannelMenuBinding(View _root, TextView label, ConstraintLayout container,
            Object _bindingComponent) {
        // Zero observed fields, so nothing in this binding listens for data changes.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.label = label;
    }
    public final ConstraintLayout container;
    public final TextView label;

    public static BottomSheetChannelMenuBinding inflate(LayoutInflater inflater) {
        // Returns a detached tree with no parent.
        return ViewDataBinding.<BottomSheetChannelMenuBinding>inflateInternal(inflater, R.layout.bottom_sheet_channel_menu, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetChannelMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetChannelMenuBinding>inflateInternal(inflater, R.layout.bottom_sheet_channel_menu, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetChannelMenuBinding bind(View view) {
        // The cast holds only when view was inflated from bottom_sheet_channel_menu.
        return (BottomSheetChannelMenuBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_channel_menu);
    }
}
