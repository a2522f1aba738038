package com.calnenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Only messageText is exposed. The icon, title and description views stay local to the
 * implementation constructor.
 */
public abstract class BottomSheetForceUpdateBinding extends ViewDataBinding {
    public BottomSheetForceUpdateBinding(Object _bindingComponent, View _root, TextView messageText) {
        super(_bindingComponent, _root, 0);
        this.messageText = messageText;
    }
    public final TextView messageText;
}
