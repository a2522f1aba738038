/*
 * Gives typed access to the layout_form_annotation layout through the AndroidX data binding
 * library; the static factories either inflate that layout or wrap a view already inflated from
 * it, and the library supplies the concrete binding object.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calnenex.R;

public abstract class LayoutFormAnnotationBinding extends ViewDataBinding {

    /**
     * Passes 0 as the count of observed local fields, so no observable is ever watched for
     * changes.
     */
    public LayoutFormAnnotationBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

    public static LayoutFormAnnotationBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<LayoutFormAnnotationBinding>inflateInternal(inflater, R.layout.layout_form_annotation, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFormAnnotationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutFormAnnotationBinding>inflateInternal(inflater, R.layout.layout_form_annotation, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view inflated from this same layout; the cast relies on the library returning the
     * binding for that layout.
     */
    public static LayoutFormAnnotationBinding bind(View view) {
        return (LayoutFormAnnotationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_form_annotation);
    }
}
