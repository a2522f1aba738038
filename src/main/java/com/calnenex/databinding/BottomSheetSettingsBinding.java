package com.calnenex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the settings bottom sheet layout.
 */
public abstract class BottomSheetSettingsBinding extends ViewDataBinding {
    /**
     * Always zero: nothing observable is bound, so settingsList is only a view reference.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final RecyclerView settingsList;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public BottomSheetSettingsBinding(Object _bindingComponent, View _root, RecyclerView settingsList) {
        super(0, _root, _bindingComponent);
        this.settingsList = settingsList;
    }


}
