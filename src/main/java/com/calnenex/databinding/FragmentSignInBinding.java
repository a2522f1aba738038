/*
 * Declares the typed handle for the fragment_sign_in layout, exposing ten views as public final
 * fields: image views, a phone-entry row with its country code, input and error text, a
 * RelativeLayout and a closing TextView. The static inflate and bind helpers create that layout or
 * attach to it through ViewDataBinding with DataBindingUtil's default component. The constructor
 * stores whatever views a subclass passes, in the declared parameter order.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calnenex.R;

public abstract class FragmentSignInBinding extends ViewDataBinding {

    public final ImageView ivBack;

    public final ImageView ivClose;

    public final LinearLayout layoutPhone;

    public final TextView tvCountryCode;

    public final EditText etMobile;

    public final TextView tvPhoneError;

    public final RelativeLayout signInLayout;

    public final ImageView ivGoogle;

    public final ImageView ivFacebook;

    public final TextView tvSignUp;

    public FragmentSignInBinding(Object _bindingComponent, View _root,
            ImageView ivBack,
            ImageView ivClose,
            LinearLayout layoutPhone,
            TextView tvCountryCode,
            EditText etMobile,
            TextView tvPhoneError,
            RelativeLayout signInLayout,
            ImageView ivGoogle,
            ImageView ivFacebook,
            TextView tvSignUp) {
        // Zero means no observable fields are tracked, so the base class creates no change
        // listeners.
        super(_bindingComponent, _root, 0);
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.layoutPhone = layoutPhone;
        this.tvCountryCode = tvCountryCode;
        this.etMobile = etMobile;
        this.tvPhoneError = tvPhoneError;
        this.signInLayout = signInLayout;
        this.ivGoogle = ivGoogle;
        this.ivFacebook = ivFacebook;
        this.tvSignUp = tvSignUp;
    }

    /**
     * Inflates fragment_sign_in without a parent and without attaching it, using the default
     * component.
     */
    public static FragmentSignInBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only provides layout parameters; with true, the inflated tree
     * becomes its child.
     */
    public static FragmentSignInBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the binding for a view that was already inflated from fragment_sign_in, cast to this
     * type.
     */
    public static FragmentSignInBinding bind(View view) {
        return (FragmentSignInBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_sign_in);
    }
}
