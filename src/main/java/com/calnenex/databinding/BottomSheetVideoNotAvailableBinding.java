/*
 * Gives typed access to the message text of the video not available sheet. It is created by
 * inflating R.layout.bottom_sheet_video_not_available or by binding a view built from that layout.
 * Each factory goes through ViewDataBinding with the default binding component, and the
 * constructor sets the single final field once.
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
 * Binding for the video not available bottom sheet layout.
 */
public abstract class BottomSheetVideoNotAvailableBinding extends ViewDataBinding {
    /**
     * Kept at zero, matching the local field count passed to super, so no observable fields are
     * tracked.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final TextView tvMessage;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public BottomSheetVideoNotAvailableBinding(Object _bindingComponent, View _root, TextView tvMessage) {
        super(_bindingComponent, _root, 0);
        this.tvMessage = tvMessage;
    }

    public static BottomSheetVideoNotAvailableBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetVideoNotAvailableBinding>inflateInternal(inflater, R.layout.bottom_sheet_video_not_available, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true the tree is added to root; when false, root only supplies layout
     * parameters.
     */
    public static BottomSheetVideoNotAvailableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetVideoNotAvailableBinding>inflateInternal(inflater, R.layout.bottom_sheet_video_not_available, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast, so the view must come from the video not available layout.
     */
    public static BottomSheetVideoNotAvailableBinding bind(View view) {
        return (BottomSheetVideoNotAvailableBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_video_not_available);
    }
}
