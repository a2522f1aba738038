/*
 * Exposes two Lottie animation views and a title of the bottom_sheet_casting layout. Static
 * factories inflate the layout or wrap an existing view through ViewDataBinding with the default
 * component. The concrete subclass passes in the views.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BottomSheetCastingBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final LottieAnimationView castingAnimation;

    public final LottieAnimationView connectingAnimation;

    public final TextView castingTitle;

    /**
     * Positional order: castingAnimation, connectingAnimation, castingTitle.
     */
    public BottomSheetCastingBinding(Object _bindingComponent, View _root,
        LottieAnimationView castingAnimation, LottieAnimationView connectingAnimation,
        TextView castingTitle) {
      // No observable local fields.
      super(_bindingComponent, _root, 0);
          this.castingAnimation = castingAnimation;
          this.connectingAnimation = connectingAnimation;
          this.castingTitle = castingTitle;
        }

    /**
     * Returns a binding with a detached root.
     */
    public static BottomSheetCastingBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetCastingBinding>inflateInternal(inflater, R.layout.bottom_sheet_casting, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * root gives layout parameters; attachToRoot adds the view to it when true.
     */
    public static BottomSheetCastingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetCastingBinding>inflateInternal(inflater, R.layout.bottom_sheet_casting, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Succeeds only when the view's binding is a casting binding.
     */
    public static BottomSheetCastingBinding bind(View view) {
        return (BottomSheetCastingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_casting);
    }
}
