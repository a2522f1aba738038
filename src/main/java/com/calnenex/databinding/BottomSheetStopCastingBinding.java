/*
 * Holds the stop casting sheet's three texts, tvStopCasting, subtitle and title, set once by the
 * subclass constructor. Instances come from inflating R.layout.bottom_sheet_stop_casting or from
 * binding a view built from it, each through ViewDataBinding with the default binding component.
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
 * Binding for the stop casting bottom sheet layout.
 */
public abstract class BottomSheetStopCastingBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TextView tvStopCasting;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The subclass passes slots 3, 5 and 6 in this order. All three parameters are TextViews, so a
     * swap would raise no cast error, and the argument order is the only thing that keeps each
     * view in its field.
     */
    public BottomSheetStopCastingBinding(Object _bindingComponent, View _root, TextView tvStopCasting,
          TextView tvSubtitle, TextView tvTitle) {
        super(_bindingComponent, _root, 0);
        this.tvStopCasting = tvStopCasting;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    public static BottomSheetStopCastingBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetStopCastingBinding>inflateInternal(inflater, R.layout.bottom_sheet_stop_casting, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the tree is added to root at once or only takes its layout
     * parameters.
     */
    public static BottomSheetStopCastingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetStopCastingBinding>inflateInternal(inflater, R.layout.bottom_sheet_stop_casting, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetStopCastingBinding bind(View view) {
        return (BottomSheetStopCastingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_stop_casting);
    }
}
