package com.calnenex.databinding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * saveButton and cancelButton are plain TextViews. Nothing here attaches click handling, so the
 * caller must do it.
 */
public abstract class BottomSheetDobBinding extends ViewDataBinding {
    public BottomSheetDobBinding(Object _bindingComponent, View _root, DatePicker datePicker, TextView dateLabel,
            TextView saveButton, TextView cancelButton) {
        super(_bindingComponent, _root, 0);
        this.datePicker = datePicker;
        this.dateLabel = dateLabel;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
    }
    public final DatePicker datePicker;
    public final TextView dateLabel;
    public final TextView saveButton;
    public final TextView cancelButton;
}
