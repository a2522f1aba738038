/*
 * Exposes the date picker, the date label and two action texts of the bottom_sheet_dob layout as
 * final fields. Callers get an instance either by inflating the layout with one of the two inflate
 * overloads or by wrapping an existing tree with bind. The subclass looks up the views and passes
 * them to the constructor.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetDobBinding extends ViewDataBinding {
    public BottomSheetDobBinding(Object _bindingComponent, View _root, DatePicker datePicker, TextView dateLabel,
            TextView saveButton, TextView cancelButton) {
        // Zero observed fields, so the binding never reacts to data changes.
        super(_bindingComponent, _root, 0);
        this.datePicker = datePicker;
        this.dateLabel = dateLabel;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
    }
    public final DatePicker datePicker;
    public final TextView dateLabel;
    public final TextView saveButton;
    public final TextView cancelButton;

    public static BottomSheetDobBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return ViewDataBinding.<BottomSheetDobBinding>inflateInternal(inflater, R.layout.bottom_sheet_dob, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetDobBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetDobBinding>inflateInternal(inflater, R.layout.bottom_sheet_dob, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetDobBinding bind(View view) {
        // Valid only for a tree inflated from bottom_sheet_dob; otherwise the cast does not hold.
        return (BottomSheetDobBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_dob);
    }
}
