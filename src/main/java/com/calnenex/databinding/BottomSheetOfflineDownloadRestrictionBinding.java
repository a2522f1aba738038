/*
 * Exposes the icon image and OK text of the bottom_sheet_offline_download_restriction layout as
 * final fields, set by the concrete subclass. The inflate overloads create that layout, while bind
 * attaches to a view that already exists. All three pass through ViewDataBinding with the default
 * binding component and return this abstract type.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetOfflineDownloadRestrictionBinding extends ViewDataBinding {

    public final ImageView iconImage;

    public final TextView okText;

    public BottomSheetOfflineDownloadRestrictionBinding(Object _bindingComponent, View _root,
                                                        ImageView iconImage, TextView okText) {
        // The 0 registers no observed local fields, matching LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.iconImage = iconImage;
        this.okText = okText;
    }

    public static final int LOCAL_FIELD_COUNT = 0;

    public static BottomSheetOfflineDownloadRestrictionBinding inflate(LayoutInflater inflater) {
        // A null parent with no attaching leaves the new root unplaced for the caller to add.
        return ViewDataBinding.<BottomSheetOfflineDownloadRestrictionBinding>inflateInternal(inflater, R.layout.bottom_sheet_offline_download_restriction, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetOfflineDownloadRestrictionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root provides layout parameters and, when attachToRoot is true, becomes the parent of
        // the inflated view.
        return ViewDataBinding.<BottomSheetOfflineDownloadRestrictionBinding>inflateInternal(inflater, R.layout.bottom_sheet_offline_download_restriction, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetOfflineDownloadRestrictionBinding bind(View view) {
        // Wraps an existing view of this layout and casts the library's result to this class.
        return (BottomSheetOfflineDownloadRestrictionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_offline_download_restriction);
    }
}
