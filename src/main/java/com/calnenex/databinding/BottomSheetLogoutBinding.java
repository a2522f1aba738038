/*
 * Holds the logout sheet's confirm, message and cancel text views as final fields, supplied by the
 * concrete subclass. The static inflate overloads build the bottom_sheet_logout layout, and bind
 * wraps a view that already exists. Both paths use ViewDataBinding with the default binding
 * component and return this abstract type.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetLogoutBinding extends ViewDataBinding {

    public final TextView confirmButton;

    public final TextView messageText;

    public final TextView cancelButton;

    public BottomSheetLogoutBinding(Object _bindingComponent, View _root,
                                    TextView confirmButton, TextView messageText, TextView cancelButton) {
        // 0 observed local fields are registered, which agrees with LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.confirmButton = confirmButton;
        this.messageText = messageText;
        this.cancelButton = cancelButton;
    }

    public static final int LOCAL_FIELD_COUNT = 0;

    public static BottomSheetLogoutBinding inflate(LayoutInflater inflater) {
        // A null parent with attach set to false leaves placing the root in a container to the
        // caller.
        return ViewDataBinding.<BottomSheetLogoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_logout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetLogoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and, when attachToRoot is true, also receives the
        // inflated view as a child.
        return ViewDataBinding.<BottomSheetLogoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_logout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetLogoutBinding bind(View view) {
        // Binds an existing view of the logout layout, casting the library's ViewDataBinding
        // result to this class.
        return (BottomSheetLogoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_logout);
    }
}
