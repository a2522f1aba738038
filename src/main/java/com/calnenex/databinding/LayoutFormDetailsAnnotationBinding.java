/*
 * Typed entry point for the layout_form_details_annotation layout via AndroidX data binding. The
 * static factories inflate the layout or bind an existing view of it, and the binding itself
 * exposes no views or variables.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calnenex.R;

public abstract class LayoutFormDetailsAnnotationBinding extends ViewDataBinding {

    public LayoutFormDetailsAnnotationBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

    /**
     * No parent is given, so the root's layout params are not applied and the caller must attach
     * the view.
     */
    public static LayoutFormDetailsAnnotationBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<LayoutFormDetailsAnnotationBinding>inflateInternal(inflater, R.layout.layout_form_details_annotation, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFormDetailsAnnotationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutFormDetailsAnnotationBinding>inflateInternal(inflater, R.layout.layout_form_details_annotation, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFormDetailsAnnotationBinding bind(View view) {
        // Expects a view inflated from this layout.
        return (LayoutFormDetailsAnnotationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_form_details_annotation);
    }
}
