package com.calnenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the remove bottom sheet layout.
 */
public abstract class BottomSheetRemoveBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ConstraintLayout layoutRemove;
    public final TextView tvMessage;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Unlike the other bindings here, the root comes first and the binding component last, and
     * tvMessage precedes layoutRemove. Callers must keep this order.
     */
    public BottomSheetRemoveBinding(View _root, TextView tvMessage, ConstraintLayout layoutRemove,
              Object _bindingComponent) {
        super(0, _root, _bindingComponent);
        this.layoutRemove = layoutRemove;
        this.tvMessage = tvMessage;
    }


}
