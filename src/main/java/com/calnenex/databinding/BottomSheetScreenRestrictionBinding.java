/*
 * Gives typed access to the lock image and message text of the screen restriction sheet. It is
 * created by inflating R.layout.bottom_sheet_screen_restriction or by binding to a view already
 * built from it. The subclass constructor sets both final fields once, and every factory routes
 * through ViewDataBinding with the default binding component.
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

/**
 * Binding for the screen restriction bottom sheet layout.
 */
public abstract class BottomSheetScreenRestrictionBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ImageView ivLock;
    public final TextView tvMessage;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Argument order must match what the subclass passes: slot 2 as the image and slot 5 as the
     * message.
     */
    public BottomSheetScreenRestrictionBinding(Object _bindingComponent, View _root, ImageView ivLock,
          TextView tvMessage) {
        super(_bindingComponent, _root, 0);
        this.ivLock = ivLock;
        this.tvMessage = tvMessage;
    }

    /**
     * No parent is given, so a container's layout parameters are not applied and the caller adds
     * the root view itself.
     */
    public static BottomSheetScreenRestrictionBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetScreenRestrictionBinding>inflateInternal(inflater, R.layout.bottom_sheet_screen_restriction, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetScreenRestrictionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetScreenRestrictionBinding>inflateInternal(inflater, R.layout.bottom_sheet_screen_restriction, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetScreenRestrictionBinding bind(View view) {
        return (BottomSheetScreenRestrictionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_screen_restriction);
    }
}
