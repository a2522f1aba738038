/*
 * Holds the views of the bottom_sheet_device_list layout as final fields: an outer LinearLayout, a
 * container, three rows, a message text and a divider. The static inflate and bind methods create
 * or wrap the tree through the library with the default binding component. The subclass supplies
 * the views in the constructor's fixed argument order.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetDeviceListBinding extends ViewDataBinding {
    public BottomSheetDeviceListBinding(Object _bindingComponent, View _root, ConstraintLayout container,
            LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, LinearLayout rootLayout,
            TextView messageText, View divider) {
        // Zero observed fields, so no data change can mark this binding dirty.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.rootLayout = rootLayout;
        this.messageText = messageText;
        this.divider = divider;
    }
    public final ConstraintLayout container;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    /**
     * Declared as LinearLayout, so the subclass cast of the root slot fails unless the layout's
     * root is a LinearLayout.
     */
    public final LinearLayout rootLayout;
    public final TextView messageText;
    /**
     * Typed as plain View, so any view class is accepted here.
     */
    public final View divider;

    public static BottomSheetDeviceListBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetDeviceListBinding>inflateInternal(inflater, R.layout.bottom_sheet_device_list, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetDeviceListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the inflated tree is added to root before it is returned.
        return ViewDataBinding.<BottomSheetDeviceListBinding>inflateInternal(inflater, R.layout.bottom_sheet_device_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetDeviceListBinding bind(View view) {
        // The library chooses the binding by layout id, so the view must come from
        // bottom_sheet_device_list for the cast to hold.
        return (BottomSheetDeviceListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_device_list);
    }
}
