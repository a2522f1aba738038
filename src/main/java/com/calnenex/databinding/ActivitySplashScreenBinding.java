/*
 * Exposes the single view of the activity_splash_screen layout, along with static factories that
 * inflate the layout or wrap an existing view through ViewDataBinding with the default component.
 * The subclass supplies logoImage when it constructs the binding.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashScreenBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final AppCompatImageView logoImage;

    public ActivitySplashScreenBinding(Object _bindingComponent, View _root,
        AppCompatImageView logoImage) {
      // No observable local fields are reserved.
      super(_bindingComponent, _root, 0);
          this.logoImage = logoImage;
        }

    /**
     * Creates a detached root that the caller attaches.
     */
    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<ActivitySplashScreenBinding>inflateInternal(inflater, R.layout.activity_splash_screen, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot controls whether the inflated root is added to root.
     */
    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivitySplashScreenBinding>inflateInternal(inflater, R.layout.activity_splash_screen, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes that the binding for this view is a splash screen binding.
     */
    public static ActivitySplashScreenBinding bind(View view) {
        return (ActivitySplashScreenBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_splash_screen);
    }
}
