/*
 * Gives access to the message text of the report success sheet. It is created by inflating
 * R.layout.bottom_sheet_success_report or by binding a view built from that layout, and every path
 * goes through ViewDataBinding with the default binding component.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the report success bottom sheet layout.
 */
public abstract class BottomSheetSuccessReportBinding extends ViewDataBinding {
    /**
     * Zero, like the count passed to super, so no observable field listeners are kept.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final TextView tvMessage;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public BottomSheetSuccessReportBinding(Object _bindingComponent, View _root, TextView tvMessage) {
        super(_bindingComponent, _root, 0);
        this.tvMessage = tvMessage;
    }

    public static BottomSheetSuccessReportBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetSuccessReportBinding>inflateInternal(inflater, R.layout.bottom_sheet_success_report, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false the new tree only borrows root's layout parameters; with true it is
     * added to root.
     */
    public static BottomSheetSuccessReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetSuccessReportBinding>inflateInternal(inflater, R.layout.bottom_sheet_success_report, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetSuccessReportBinding bind(View view) {
        return (BottomSheetSuccessReportBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_success_report);
    }
}
