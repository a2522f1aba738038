package com.calnenex.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ControllerMoviePlayerBinding extends ViewDataBinding {

    public final ConstraintLayout constraintLayout;

    /**
     * Exposes only the root ConstraintLayout. ControllerMoviePlayerBindingImpl passes slot 0 here
     * and clears its tag.
     */
    public ControllerMoviePlayerBinding(Object bindingComponent, View view,ConstraintLayout constraintLayout) {
        super(0, view, bindingComponent);
        this.constraintLayout = constraintLayout;
    }

}
