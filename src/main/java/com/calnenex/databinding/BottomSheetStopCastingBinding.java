package com.calnenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the stop casting bottom sheet layout.
 */
public abstract class BottomSheetStopCastingBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TextView tvStopCasting;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The Impl passes slots 3, 5 and 6 as tvStopCasting, tvSubtitle and tvTitle. All three share a
     * type, so a swapped argument still compiles but binds the wrong view.
     */
    public BottomSheetStopCastingBinding(Object _bindingComponent, View _root, TextView tvStopCasting,
          TextView tvSubtitle, TextView tvTitle) {
        super(0, _root, _bindingComponent);
        this.tvStopCasting = tvStopCasting;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }


}
