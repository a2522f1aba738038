/*
 * Holds the payment success sheet's two Lottie animation views and its description and title text
 * views. The concrete subclass sets these fields once through the constructor. The static inflate
 * overloads create the bottom_sheet_payment_success layout, and bind wraps an existing view of it.
 * Each goes through ViewDataBinding with the default binding component, so callers receive this
 * abstract type whichever path they use.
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

public abstract class BottomSheetPaymentSuccessBinding extends ViewDataBinding {

    /**
     * The foreground Lottie animation, taken from a different view than backgroundAnimationView in
     * the concrete subclass.
     */
    public final LottieAnimationView animationView;

    public final LottieAnimationView backgroundAnimationView;

    public final TextView descriptionText;

    public final TextView titleText;

    public BottomSheetPaymentSuccessBinding(Object _bindingComponent, View _root,
                                            LottieAnimationView animationView, LottieAnimationView backgroundAnimationView, TextView descriptionText, TextView titleText) {
        // The third argument, 0, is the count of observed local fields, equal to
        // LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.animationView = animationView;
        this.backgroundAnimationView = backgroundAnimationView;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    public static final int LOCAL_FIELD_COUNT = 0;

    public static BottomSheetPaymentSuccessBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so the caller places the root.
        return ViewDataBinding.<BottomSheetPaymentSuccessBinding>inflateInternal(inflater, R.layout.bottom_sheet_payment_success, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetPaymentSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true the view joins root, and otherwise root only informs the layout
        // parameters.
        return ViewDataBinding.<BottomSheetPaymentSuccessBinding>inflateInternal(inflater, R.layout.bottom_sheet_payment_success, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetPaymentSuccessBinding bind(View view) {
        // Binds an already inflated payment success view and casts the result to this type.
        return (BottomSheetPaymentSuccessBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_payment_success);
    }
}
