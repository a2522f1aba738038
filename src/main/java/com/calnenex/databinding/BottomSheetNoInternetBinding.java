/*
 * Holds the message and retry text views of the bottom_sheet_no_internet layout, assigned once by
 * the concrete subclass. Callers obtain an instance from the inflate overloads or wrap an existing
 * view with bind. Both go through ViewDataBinding and the default binding component.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetNoInternetBinding extends ViewDataBinding {

    public final TextView messageText;

    public final TextView retryText;

    public BottomSheetNoInternetBinding(Object _bindingComponent, View _root,
                                        TextView messageText, TextView retryText) {
        // 0 observed local fields, the same value as LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.messageText = messageText;
        this.retryText = retryText;
    }

    public static final int LOCAL_FIELD_COUNT = 0;

    public static BottomSheetNoInternetBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with no parent, so the caller must place the root.
        return ViewDataBinding.<BottomSheetNoInternetBinding>inflateInternal(inflater, R.layout.bottom_sheet_no_internet, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetNoInternetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root gives layout parameters and receives the view only when attachToRoot is true.
        return ViewDataBinding.<BottomSheetNoInternetBinding>inflateInternal(inflater, R.layout.bottom_sheet_no_internet, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetNoInternetBinding bind(View view) {
        // Binds an existing no-internet view and casts the result to this type.
        return (BottomSheetNoInternetBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_no_internet);
    }
}
