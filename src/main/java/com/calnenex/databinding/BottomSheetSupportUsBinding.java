/*
 * Holds the support us sheet's message field, form layout, and the tvNo and tvYes texts, assigned
 * once by the subclass. Callers get it by inflating R.layout.bottom_sheet_support_us, with or
 * without a parent, or by binding a view built from that layout. Each path goes through
 * ViewDataBinding with the default binding component.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the support us bottom sheet layout.
 */
public abstract class BottomSheetSupportUsBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final EditText etMessage;
    public final RelativeLayout layoutForm;
    public final TextView tvNo;
    public final TextView tvYes;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The subclass passes slots 5, 7, 4 and 8 in this order. tvNo and tvYes share a type, so
     * swapping them compiles and runs but exchanges the two views.
     */
    public BottomSheetSupportUsBinding(Object _bindingComponent, View _root, EditText etMessage,
          RelativeLayout layoutForm, TextView tvNo,
          TextView tvYes) {
        super(_bindingComponent, _root, 0);
        this.etMessage = etMessage;
        this.layoutForm = layoutForm;
        this.tvNo = tvNo;
        this.tvYes = tvYes;
    }

    public static BottomSheetSupportUsBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetSupportUsBinding>inflateInternal(inflater, R.layout.bottom_sheet_support_us, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetSupportUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetSupportUsBinding>inflateInternal(inflater, R.layout.bottom_sheet_support_us, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast requires the view to come from the support us layout.
     */
    public static BottomSheetSupportUsBinding bind(View view) {
        return (BottomSheetSupportUsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_support_us);
    }
}
