/*
 * Exposes the time stamp sheet's list and its cancel and save texts, set once by the subclass
 * constructor. It comes from inflating R.layout.bottom_sheet_time_stamp or from binding a view
 * built from it, always through ViewDataBinding with the default binding component.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the time stamp bottom sheet layout.
 */
public abstract class BottomSheetTimeStampBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final RecyclerView recyclerView;
    public final TextView tvCancel;
    public final TextView tvSave;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The subclass passes slot 3 as the list, then slots 1 and 2 as cancel and save. Both texts
     * are TextViews, so only this order keeps them apart.
     */
    public BottomSheetTimeStampBinding(Object _bindingComponent, View _root, RecyclerView recyclerView,
          TextView tvCancel, TextView tvSave) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
        this.tvSave = tvSave;
    }

    public static BottomSheetTimeStampBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetTimeStampBinding>inflateInternal(inflater, R.layout.bottom_sheet_time_stamp, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the tree is added to root; with false, root supplies layout
     * parameters only.
     */
    public static BottomSheetTimeStampBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetTimeStampBinding>inflateInternal(inflater, R.layout.bottom_sheet_time_stamp, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetTimeStampBinding bind(View view) {
        return (BottomSheetTimeStampBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_time_stamp);
    }
}
