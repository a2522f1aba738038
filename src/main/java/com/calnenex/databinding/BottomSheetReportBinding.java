package com.calnenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the report bottom sheet layout.
 */
public abstract class BottomSheetReportBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final View divider;
    public final ConstraintLayout rootLayout;
    public final RecyclerView reasonList;
    public final TextView tvReportTitle;
    public final TextView tvSubmit;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Argument order decides which view lands in which field. The Impl passes slots 2, 1, 5, 7 and
     * 3 in this order, so reordering either side mismatches views.
     */
    public BottomSheetReportBinding(Object _bindingComponent, View _root, View divider, ConstraintLayout rootLayout,
          RecyclerView reasonList, TextView tvReportTitle, TextView tvSubmit) {
        super(0, _root, _bindingComponent);
        this.divider = divider;
        this.rootLayout = rootLayout;
        this.reasonList = reasonList;
        this.tvReportTitle = tvReportTitle;
        this.tvSubmit = tvSubmit;
    }


}
