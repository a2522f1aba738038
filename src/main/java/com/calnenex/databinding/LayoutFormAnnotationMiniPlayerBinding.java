/*
 * Typed entry point for the layout_form_annotation_mini_player layout. Besides the inflate and
 * bind factories, it exposes the close icon, the form container and the skip label as final
 * fields, filled once by the subclass constructor from the views the library finds by id.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calnenex.R;

public abstract class LayoutFormAnnotationMiniPlayerBinding extends ViewDataBinding {

    public final ImageView close;

    public final LinearLayout formLayout;

    public final TextView skipButton;

    /**
     * A null argument leaves that field null for the binding's whole lifetime, since the fields
     * are final.
     */
    public LayoutFormAnnotationMiniPlayerBinding(Object _bindingComponent, View _root,
            ImageView close,
            LinearLayout formLayout,
            TextView skipButton) {
        super(_bindingComponent, _root, 0);
        this.close = close;
        this.formLayout = formLayout;
        this.skipButton = skipButton;
    }

    public static LayoutFormAnnotationMiniPlayerBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<LayoutFormAnnotationMiniPlayerBinding>inflateInternal(inflater, R.layout.layout_form_annotation_mini_player, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the inflated tree to root; false uses root only to resolve layout
     * params.
     */
    public static LayoutFormAnnotationMiniPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutFormAnnotationMiniPlayerBinding>inflateInternal(inflater, R.layout.layout_form_annotation_mini_player, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFormAnnotationMiniPlayerBinding bind(View view) {
        return (LayoutFormAnnotationMiniPlayerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_form_annotation_mini_player);
    }
}
