/*
 * Base type for the movie player controller binding, exposing its root ConstraintLayout and
 * offering static ways to inflate the controller_movie_player layout or bind an already-inflated
 * view. Both inflate overloads and bind go through the default DataBindingComponent, and
 * ControllerMoviePlayerBindingImpl supplies the view lookup.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ControllerMoviePlayerBinding extends ViewDataBinding {

    public final ConstraintLayout constraintLayout;

    public ControllerMoviePlayerBinding(Object bindingComponent, View view,ConstraintLayout constraintLayout) {
        // Passes zero as the count of locally observed fields, so no field-change listeners are
        // set up.
        super(bindingComponent, view, 0);
        this.constraintLayout = constraintLayout;
    }

    public static ControllerMoviePlayerBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root is returned detached and takes no layout params from a
        // container.
        return ViewDataBinding.<ControllerMoviePlayerBinding>inflateInternal(inflater, R.layout.controller_movie_player, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ControllerMoviePlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ControllerMoviePlayerBinding>inflateInternal(inflater, R.layout.controller_movie_player, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static ControllerMoviePlayerBinding bind(View view) {
        return (ControllerMoviePlayerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.controller_movie_player);
    }
}
