/*
 * Holds the report sheet's divider, container, reason list, title, submit text and a second title
 * text, filled once by the subclass constructor. Callers reach it by inflating
 * R.layout.bottom_sheet_report, with or without a parent, or by binding to a view built from that
 * layout. All three paths delegate to ViewDataBinding with the default binding component.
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
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the report bottom sheet layout.
 */
public abstract class BottomSheetReportBinding extends ViewDataBinding {
    /**
     * Must stay in step with the 0 passed as local field count to super.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final View divider;
    public final ConstraintLayout rootLayout;
    public final RecyclerView reasonList;
    public final TextView tvReportTitle;
    public final TextView tvSubmit;
    public final TextView titleText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Argument order decides which view lands in which field. The Impl passes slots 2, 1, 5, 7, 3
     * and 8 in this order, so reordering either side mismatches views.
     */
    public BottomSheetReportBinding(Object _bindingComponent, View _root, View divider, ConstraintLayout rootLayout,
          RecyclerView reasonList, TextView tvReportTitle, TextView tvSubmit, TextView titleText) {
        // The trailing 0 tells ViewDataBinding to allocate no listeners for observable fields.
        super(_bindingComponent, _root, 0);
        this.divider = divider;
        this.rootLayout = rootLayout;
        this.reasonList = reasonList;
        this.tvReportTitle = tvReportTitle;
        this.tvSubmit = tvSubmit;
        this.titleText = titleText;
    }

    public static BottomSheetReportBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetReportBinding>inflateInternal(inflater, R.layout.bottom_sheet_report, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root at once; with false, root only supplies
     * layout parameters.
     */
    public static BottomSheetReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetReportBinding>inflateInternal(inflater, R.layout.bottom_sheet_report, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Works only on a view whose tree came from the report layout, since the result is cast to
     * this type.
     */
    public static BottomSheetReportBinding bind(View view) {
        return (BottomSheetReportBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_report);
    }
}
