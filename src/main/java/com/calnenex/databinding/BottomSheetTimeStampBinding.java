package com.calnenex.databinding;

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
     * tvCancel and tvSave are both TextViews. The Impl passes slots 1 and 2 in that order, so the
     * two must not be swapped on either side.
     */
    public BottomSheetTimeStampBinding(Object _bindingComponent, View _root, RecyclerView recyclerView,
          TextView tvCancel, TextView tvSave) {
        super(0, _root, _bindingComponent);
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
        this.tvSave = tvSave;
    }


}
