package com.calnenex.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the quality selection bottom sheet layout.
 */
public abstract class BottomSheetQualitySelectionBinding extends ViewDataBinding {
    /**
     * Zero observable local fields, matching the 0 passed to super, so no observable field change
     * ever marks this binding dirty.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final AppCompatCheckBox checkBox;
    public final RecyclerView recyclerView;
    public final View view8;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public BottomSheetQualitySelectionBinding(Object _bindingComponent, View _root,
            AppCompatCheckBox checkBox, RecyclerView recyclerView,
            View view8) {
        super(0, _root, _bindingComponent);
        this.checkBox = checkBox;
        this.recyclerView = recyclerView;
        this.view8 = view8;
    }


}
