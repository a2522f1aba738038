/*
 * Holds the container, an option row and three text views of the bottom_sheet_download_option
 * layout as final fields. The inflate overloads create the tree through the library and bind wraps
 * an existing one, both with the default binding component. The subclass resolves the views by
 * slot and passes them into the constructor.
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

public abstract class BottomSheetDownloadOptionBinding extends ViewDataBinding {
    public BottomSheetDownloadOptionBinding(Object _bindingComponent, View _root, ConstraintLayout container,
            ConstraintLayout optionRow, TextView titleText, TextView subtitleText, TextView actionText) {
        // Zero observed fields, so there are no change listeners.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.optionRow = optionRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }
    public final ConstraintLayout container;
    /**
     * In the subclass this field is slot 0, the root view itself, while container is an inner
     * view.
     */
    public final ConstraintLayout optionRow;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView actionText;

    public static BottomSheetDownloadOptionBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetDownloadOptionBinding>inflateInternal(inflater, R.layout.bottom_sheet_download_option, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetDownloadOptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<BottomSheetDownloadOptionBinding>inflateInternal(inflater, R.layout.bottom_sheet_download_option, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetDownloadOptionBinding bind(View view) {
        // The cast holds only for a tree inflated from bottom_sheet_download_option.
        return (BottomSheetDownloadOptionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_download_option);
    }
}
