/*
 * Holds the single action text view of the bottom_sheet_merge_success layout, supplied by the
 * concrete subclass. The inflate overloads create the layout, and bind wraps an existing view.
 * Both go through ViewDataBinding with the default binding component.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetMergeSuccessBinding extends ViewDataBinding {

    public final TextView actionText;

    public BottomSheetMergeSuccessBinding(Object _bindingComponent, View _root,
                                          TextView actionText) {
        // The third argument, 0, is the count of observed local fields, consistent with
        // LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.actionText = actionText;
    }

    public static final int LOCAL_FIELD_COUNT = 0;

    public static BottomSheetMergeSuccessBinding inflate(LayoutInflater inflater) {
        // Uses a null parent and does not attach, so the caller places the view.
        return ViewDataBinding.<BottomSheetMergeSuccessBinding>inflateInternal(inflater, R.layout.bottom_sheet_merge_success, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetMergeSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view joins root, and otherwise root only shapes the layout
        // parameters.
        return ViewDataBinding.<BottomSheetMergeSuccessBinding>inflateInternal(inflater, R.layout.bottom_sheet_merge_success, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetMergeSuccessBinding bind(View view) {
        // Wraps a view already inflated from this layout and casts the result to this type.
        return (BottomSheetMergeSuccessBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_merge_success);
    }
}
