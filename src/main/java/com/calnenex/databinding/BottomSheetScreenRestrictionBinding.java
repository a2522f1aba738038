package com.calnenex.databinding;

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
     * ivLock and tvMessage are slots 2 and 5 of the Impl's array. Their order here must match the
     * call to super there.
     */
    public BottomSheetScreenRestrictionBinding(Object _bindingComponent, View _root, ImageView ivLock,
          TextView tvMessage) {
        super(0, _root, _bindingComponent);
        this.ivLock = ivLock;
        this.tvMessage = tvMessage;
    }


}
