/*
 * Holds typed references to the check box, list and anchor view of the quality selection sheet. It
 * offers three ways to get them: two inflate overloads that build the view tree from
 * R.layout.bottom_sheet_quality_selection, and bind, which attaches to a view already built from
 * that layout. Each path goes through ViewDataBinding with the default binding component. The
 * subclass constructor fills the final fields once.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the quality selection bottom sheet layout.
 */
public abstract class BottomSheetQualitySelectionBinding extends ViewDataBinding {
    /**
     * Zero matches the local field count passed to super below, so the sheet watches no observable
     * fields.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final AppCompatCheckBox checkBox;
    public final RecyclerView recyclerView;
    public final View anchorView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public BottomSheetQualitySelectionBinding(Object _bindingComponent, View _root,
            AppCompatCheckBox checkBox, RecyclerView recyclerView,
            View anchorView) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.recyclerView = recyclerView;
        this.anchorView = anchorView;
    }

    /**
     * Builds the tree with no parent and no attachment, so the caller must add the returned root
     * view itself.
     */
    public static BottomSheetQualitySelectionBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetQualitySelectionBinding>inflateInternal(inflater, R.layout.bottom_sheet_quality_selection, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetQualitySelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetQualitySelectionBinding>inflateInternal(inflater, R.layout.bottom_sheet_quality_selection, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetQualitySelectionBinding bind(View view) {
        return (BottomSheetQualitySelectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_quality_selection);
    }
}
