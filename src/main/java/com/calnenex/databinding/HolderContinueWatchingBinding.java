/*
 * Declares the typed handle for the holder_continue_watching layout, with no view fields beyond
 * the root. Its static inflate and bind helpers create that layout or attach to it through
 * ViewDataBinding and DataBindingUtil's default component.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calnenex.R;

public abstract class HolderContinueWatchingBinding extends ViewDataBinding {

    public HolderContinueWatchingBinding(Object _bindingComponent, View _root) {
        // Zero observable fields, so no listeners are registered.
        super(_bindingComponent, _root, 0);
    }

    public static HolderContinueWatchingBinding inflate(LayoutInflater inflater) {
        // Inflates holder_continue_watching without a parent and without attaching.
        return ViewDataBinding.<HolderContinueWatchingBinding>inflateInternal(inflater, R.layout.holder_continue_watching, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static HolderContinueWatchingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Adds the inflated tree to root only when attachToRoot is true.
        return ViewDataBinding.<HolderContinueWatchingBinding>inflateInternal(inflater, R.layout.holder_continue_watching, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static HolderContinueWatchingBinding bind(View view) {
        // Gets the binding of an existing holder_continue_watching view and casts it to this type.
        return (HolderContinueWatchingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.holder_continue_watching);
    }
}
