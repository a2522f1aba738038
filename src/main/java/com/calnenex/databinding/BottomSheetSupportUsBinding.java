package com.calnenex.databinding;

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
     * The Impl passes slots 5, 7, 4 and 8 in this order. tvNo and tvYes share a type, so swapping
     * them compiles but exchanges the two views.
     */
    public BottomSheetSupportUsBinding(Object _bindingComponent, View _root, EditText etMessage,
          RelativeLayout layoutForm, TextView tvNo,
          TextView tvYes) {
        super(0, _root, _bindingComponent);
        this.etMessage = etMessage;
        this.layoutForm = layoutForm;
        this.tvNo = tvNo;
        this.tvYes = tvYes;
    }


}
