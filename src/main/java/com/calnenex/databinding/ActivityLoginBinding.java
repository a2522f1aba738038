/*
 * Gives typed access to the four views of the activity_login layout. Static factories inflate the
 * layout or wrap an existing view, all through ViewDataBinding with the default binding component.
 * The concrete subclass supplies the views through the constructor, after which the final fields
 * never change.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final FrameLayout container;

    public final AppCompatImageView logoImage;

    public final ImageView backgroundImage;

    public final Toolbar toolbar;

    /**
     * Arguments map by position: container, logo, background, then toolbar.
     */
    public ActivityLoginBinding(Object _bindingComponent, View _root, FrameLayout container,
        AppCompatImageView logoImage, ImageView backgroundImage, Toolbar toolbar) {
      // Zero local fields, so the base class watches no observable fields.
      super(_bindingComponent, _root, 0);
          this.container = container;
          this.logoImage = logoImage;
          this.backgroundImage = backgroundImage;
          this.toolbar = toolbar;
        }

    /**
     * Produces a detached root that the caller must attach.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the new root is added to root; passing root with false still
     * lets its layout parameters apply.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view from activity_login; the cast fails if the binding found for the view is of
     * another type.
     */
    public static ActivityLoginBinding bind(View view) {
        return (ActivityLoginBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
    }
}
