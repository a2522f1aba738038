package com.calnenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Unlike the other sheet bindings, this constructor takes the root first and the binding component
 * last. Callers must match that order.
 */
public abstract class BottomSheetChannelMenuBinding extends ViewDataBinding {
    public BottomSheetChannelMenuBinding(View _root, TextView label, ConstraintLayout container,
            Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.label = label;
    }
    public final ConstraintLayout container;
    public final TextView label;
}
