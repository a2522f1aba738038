/*
 * Exposes the views of the bottom_sheet_gift_payment_success layout as final fields: a container,
 * two Lottie animation views and four text views. The two inflate overloads create the tree
 * through the library with the default binding component, and bind wraps a tree that already
 * exists. A subclass must supply all seven views in the constructor's argument order, which
 * matches the assignments to the fields.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BottomSheetGiftPaymentSuccessBinding extends ViewDataBinding {
    public BottomSheetGiftPaymentSuccessBinding(Object _bindingComponent, View _root, ConstraintLayout container,
            LottieAnimationView successAnimation, LottieAnimationView confettiAnimation, TextView titleText, TextView messageText, TextView amountText,
            TextView actionText) {
        // Zero observed fields, so no data change can mark this binding dirty.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.successAnimation = successAnimation;
        this.confettiAnimation = confettiAnimation;
        this.titleText = titleText;
        this.messageText = messageText;
        this.amountText = amountText;
        this.actionText = actionText;
    }
    public final ConstraintLayout container;
    /**
     * successAnimation and the next field are both Lottie views and differ only in the slot the
     * subclass passes for each.
     */
    public final LottieAnimationView successAnimation;
    public final LottieAnimationView confettiAnimation;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView amountText;
    public final TextView actionText;

    public static BottomSheetGiftPaymentSuccessBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller must add the root to a container.
        return ViewDataBinding.<BottomSheetGiftPaymentSuccessBinding>inflateInternal(inflater, R.layout.bottom_sheet_gift_payment_success, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetGiftPaymentSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<BottomSheetGiftPaymentSuccessBinding>inflateInternal(inflater, R.layout.bottom_sheet_gift_payment_success, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetGiftPaymentSuccessBinding bind(View view) {
        // The library resolves the binding from the layout id, so the cast holds only for a view
        // from bottom_sheet_gift_payment_success.
        return (BottomSheetGiftPaymentSuccessBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_gift_payment_success);
    }
}
