package com.calnenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds two animation views and a title, fixed at construction.
 */
public abstract class BottomSheetCastingBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final LottieAnimationView castingAnimation;

    public final LottieAnimationView connectingAnimation;

    public final TextView castingTitle;

    public BottomSheetCastingBinding(Object _bindingComponent, View _root,
        LottieAnimationView castingAnimation, LottieAnimationView connectingAnimation,
        TextView castingTitle) {
      // Passing 0 means no observable fields are tracked, so nothing here updates from data.
      super(_bindingComponent, _root, 0);
          this.castingAnimation = castingAnimation;
          this.connectingAnimation = connectingAnimation;
          this.castingTitle = castingTitle;
        }
  }
