/*
 * Holds typed references to the views of the bottom_sheet_merge layout, each set once in the
 * constructor and final afterwards. The static inflate and bind methods go through ViewDataBinding
 * with the default component from DataBindingUtil, so callers get the views without looking them
 * up by id.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calnenex.R;
import com.calnenex.otpcustomview.otpedittext.OtpTextView;

public abstract class BottomSheetMergeBinding extends ViewDataBinding {

    /**
     * The root-level group of the layout's merge view.
     */
    public final ConstraintLayout clMergeView;

    public final ConstraintLayout clOtpView;

    /**
     * Typed as a ConstraintLayout, so callers use it as a layout container rather than as an
     * image.
     */
    public final ConstraintLayout ivCloseOtp;

    /**
     * The app's own OTP entry view.
     */
    public final OtpTextView otp;

    public final TextView tvKeepButton;

    public final TextView tvKeepEmail;

    public final TextView tvMergeMessage;

    public final TextView tvResendOtpCountdown;

    public final TextView tvResendOtpSending;

    public final TextView tvResendOtpSub;

    /**
     * Held as a plain View, so only View methods are available without a cast.
     */
    public final View verifyCode;

    public BottomSheetMergeBinding(Object _bindingComponent, View _root,
            ConstraintLayout clMergeView,
            ConstraintLayout clOtpView,
            ConstraintLayout ivCloseOtp,
            OtpTextView otp,
            TextView tvKeepButton,
            TextView tvKeepEmail,
            TextView tvMergeMessage,
            TextView tvResendOtpCountdown,
            TextView tvResendOtpSending,
            TextView tvResendOtpSub,
            View verifyCode) {
        // The 0 tells ViewDataBinding that this binding observes no variables, so no property
        // listeners are set up.
        super(_bindingComponent, _root, 0);
        this.clMergeView = clMergeView;
        this.clOtpView = clOtpView;
        this.ivCloseOtp = ivCloseOtp;
        this.otp = otp;
        this.tvKeepButton = tvKeepButton;
        this.tvKeepEmail = tvKeepEmail;
        this.tvMergeMessage = tvMergeMessage;
        this.tvResendOtpCountdown = tvResendOtpCountdown;
        this.tvResendOtpSending = tvResendOtpSending;
        this.tvResendOtpSub = tvResendOtpSub;
        this.verifyCode = verifyCode;
    }

    /**
     * Inflates with no parent and no attaching, so the root's layout parameters are not resolved
     * against any container.
     */
    public static BottomSheetMergeBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetMergeBinding>inflateInternal(inflater, R.layout.bottom_sheet_merge, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated layout is added to root right away.
     */
    public static BottomSheetMergeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetMergeBinding>inflateInternal(inflater, R.layout.bottom_sheet_merge, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetMergeBinding bind(View view) {
        // The view must be the root inflated from bottom_sheet_merge, because the cast depends on
        // that layout.
        return (BottomSheetMergeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_merge);
    }
}
