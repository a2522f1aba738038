/*
 * Exposes the views of the OTP verification screen as public final fields, filled once by a
 * subclass constructor; these include the custom OtpTextView entry field and the resend row. The
 * static inflate and bind helpers create that subclass for fragment_otp_verification through
 * ViewDataBinding's default component, so callers never name the subclass directly.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calnenex.R;
import com.calnenex.otpcustomview.otpedittext.OtpTextView;

public abstract class FragmentOtpVerificationBinding extends ViewDataBinding {

    public final ImageView imageBackBtn;

    public final TextView textSignin;

    public final TextView textSwitchPage;

    public final TextView textEnterOtp;

    public final TextView textSubTitle;

    public final OtpTextView otpEditText;

    public final LinearLayout layoutResend;

    public final TextView textResendOtp;

    public final TextView textTimer;

    public final TextView textCall;

    public final RelativeLayout verifyLayout;

    /**
     * The parameter order must match the casts in the implementation's private constructor, which
     * passes slots 1 to 11 in this sequence.
     */
    public FragmentOtpVerificationBinding(Object _bindingComponent, View _root,
            ImageView imageBackBtn,
            TextView textSignin,
            TextView textSwitchPage,
            TextView textEnterOtp,
            TextView textSubTitle,
            OtpTextView otpEditText,
            LinearLayout layoutResend,
            TextView textResendOtp,
            TextView textTimer,
            TextView textCall,
            RelativeLayout verifyLayout) {
        // 0 observable fields means the layout tracks no data, so the views change only when code
        // touches them.
        super(_bindingComponent, _root, 0);
        this.imageBackBtn = imageBackBtn;
        this.textSignin = textSignin;
        this.textSwitchPage = textSwitchPage;
        this.textEnterOtp = textEnterOtp;
        this.textSubTitle = textSubTitle;
        this.otpEditText = otpEditText;
        this.layoutResend = layoutResend;
        this.textResendOtp = textResendOtp;
        this.textTimer = textTimer;
        this.textCall = textCall;
        this.verifyLayout = verifyLayout;
    }

    /**
     * The parent is null, so LayoutInflater drops the XML root's layout params.
     */
    public static FragmentOtpVerificationBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentOtpVerificationBinding>inflateInternal(inflater, R.layout.fragment_otp_verification, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the result's root is already a child of root.
     */
    public static FragmentOtpVerificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentOtpVerificationBinding>inflateInternal(inflater, R.layout.fragment_otp_verification, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view has to be the root of a fragment_otp_verification inflation for the cast to hold.
     */
    public static FragmentOtpVerificationBinding bind(View view) {
        return (FragmentOtpVerificationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_otp_verification);
    }
}
