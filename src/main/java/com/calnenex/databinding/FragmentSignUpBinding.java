/*
 * Declares the typed handle for the fragment_sign_up layout. Its thirteen public final view fields
 * include two ConstraintLayouts, a TextInputEditText inside a TextInputLayout, a plain EditText,
 * two RelativeLayouts, a LinearLayout, two TextViews, a CheckBox and two untyped Views. Static
 * inflate and bind helpers create that layout or attach to it through ViewDataBinding with
 * DataBindingUtil's default component. The constructor stores views purely by position, so a
 * subclass must pass them in exactly the declared order.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calnenex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentSignUpBinding extends ViewDataBinding {

    public final ConstraintLayout signUpLayout;

    public final ConstraintLayout container;

    public final TextInputEditText userNameEditText;

    public final EditText mobileNumberEditText;

    public final RelativeLayout facebookLoginButton;

    public final RelativeLayout googleLoginButton;

    public final LinearLayout loginLinearLayout;

    /**
     * Typed only as View, so callers need a cast to use anything beyond View's methods.
     */
    public final View trailingActionView;

    public final TextInputLayout textInputLayout;

    public final TextView countryCodeText;

    public final TextView errorText;

    public final CheckBox termsCheckBox;

    public final View leadingActionView;

    /**
     * Several neighbouring parameters share a type, such as signUpLayout and container, the two
     * RelativeLayouts, and trailingActionView and leadingActionView. Swapping them in a caller
     * would still compile but would wire the wrong views to these fields.
     */
    public FragmentSignUpBinding(Object _bindingComponent, View _root,
            ConstraintLayout signUpLayout,
            ConstraintLayout container,
            TextInputEditText userNameEditText,
            EditText mobileNumberEditText,
            RelativeLayout facebookLoginButton,
            RelativeLayout googleLoginButton,
            LinearLayout loginLinearLayout,
            View trailingActionView,
            TextInputLayout textInputLayout,
            TextView countryCodeText,
            TextView errorText,
            CheckBox termsCheckBox,
            View leadingActionView) {
        // Zero observable fields, so the base class registers no change listeners for this
        // binding.
        super(_bindingComponent, _root, 0);
        this.signUpLayout = signUpLayout;
        this.container = container;
        this.userNameEditText = userNameEditText;
        this.mobileNumberEditText = mobileNumberEditText;
        this.facebookLoginButton = facebookLoginButton;
        this.googleLoginButton = googleLoginButton;
        this.loginLinearLayout = loginLinearLayout;
        this.trailingActionView = trailingActionView;
        this.textInputLayout = textInputLayout;
        this.countryCodeText = countryCodeText;
        this.errorText = errorText;
        this.termsCheckBox = termsCheckBox;
        this.leadingActionView = leadingActionView;
    }

    /**
     * Inflates fragment_sign_up with no parent and without attaching, using the default binding
     * component.
     */
    public static FragmentSignUpBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true the tree is added under root; when it is false, root only shapes
     * the layout parameters.
     */
    public static FragmentSignUpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up the fragment_sign_up binding for an already inflated view through the default
     * component and casts it to this type.
     */
    public static FragmentSignUpBinding bind(View view) {
        return (FragmentSignUpBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_sign_up);
    }
}
