/*
 * Exposes the list of the settings sheet. It is reached by inflating
 * R.layout.bottom_sheet_settings or by binding a view built from that layout, and all three
 * factories call ViewDataBinding with the default binding component.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the settings bottom sheet layout.
 */
public abstract class BottomSheetSettingsBinding extends ViewDataBinding {
    /**
     * Zero, matching the local field count given to super, so no observable fields are tracked.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final RecyclerView settingsList;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public BottomSheetSettingsBinding(Object _bindingComponent, View _root, RecyclerView settingsList) {
        super(_bindingComponent, _root, 0);
        this.settingsList = settingsList;
    }

    public static BottomSheetSettingsBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetSettingsBinding>inflateInternal(inflater, R.layout.bottom_sheet_settings, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the new tree is added to root; with false, root is used only for
     * layout parameters.
     */
    public static BottomSheetSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetSettingsBinding>inflateInternal(inflater, R.layout.bottom_sheet_settings, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast, so the view must come from the settings layout.
     */
    public static BottomSheetSettingsBinding bind(View view) {
        return (BottomSheetSettingsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_settings);
    }
}
