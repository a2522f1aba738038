package com.calnenex.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds only the splash logo view, fixed at construction. No observable fields are tracked.
 */
public abstract class ActivitySplashScreenBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final AppCompatImageView logoImage;

    public ActivitySplashScreenBinding(Object _bindingComponent, View _root,
        AppCompatImageView logoImage) {
      super(_bindingComponent, _root, 0);
          this.logoImage = logoImage;
        }
  }
