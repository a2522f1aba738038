/*
 * Exposes the seventeen views of fragment_my_account as final fields: a toolbar, a profile image
 * with an edit icon, and inputs for name, email, phone, date of birth and gender. Each input is
 * paired with its own error TextView, and the phone input also has a country-code view. A save
 * area follows. Bindings come from inflating the layout or wrapping an existing tree through
 * ViewDataBinding and the default component. Nothing is observed, so showing or hiding an error is
 * done by the caller.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calnenex.R;

public abstract class FragmentMyAccountBinding extends ViewDataBinding {

    public final ConstraintLayout toolbarLayout;

    public final ImageView ivProfile;

    public final ImageView ivEditPic;

    public final LinearLayout layoutName;

    public final EditText etName;

    public final TextView tvNameError;

    public final EditText etEmail;

    public final TextView tvEmailError;

    public final LinearLayout layoutPhone;

    public final TextView tvCountryCode;

    public final EditText etPhone;

    public final TextView tvPhoneError;

    public final EditText etDob;

    public final TextView tvDobError;

    public final EditText etGender;

    public final TextView tvGenderError;

    public final RelativeLayout saveLayout;

    /**
     * Inputs and their error views alternate in EditText and TextView pairs, so the order of
     * arguments must be kept exactly; swapping two EditTexts, such as etDob and etGender, compiles
     * but binds each to the wrong input.
     */
    public FragmentMyAccountBinding(Object _bindingComponent, View _root,
            ConstraintLayout toolbarLayout,
            ImageView ivProfile,
            ImageView ivEditPic,
            LinearLayout layoutName,
            EditText etName,
            TextView tvNameError,
            EditText etEmail,
            TextView tvEmailError,
            LinearLayout layoutPhone,
            TextView tvCountryCode,
            EditText etPhone,
            TextView tvPhoneError,
            EditText etDob,
            TextView tvDobError,
            EditText etGender,
            TextView tvGenderError,
            RelativeLayout saveLayout) {
        // The 0 means no observable fields, so this binding has no automatic refresh.
        super(_bindingComponent, _root, 0);
        this.toolbarLayout = toolbarLayout;
        this.ivProfile = ivProfile;
        this.ivEditPic = ivEditPic;
        this.layoutName = layoutName;
        this.etName = etName;
        this.tvNameError = tvNameError;
        this.etEmail = etEmail;
        this.tvEmailError = tvEmailError;
        this.layoutPhone = layoutPhone;
        this.tvCountryCode = tvCountryCode;
        this.etPhone = etPhone;
        this.tvPhoneError = tvPhoneError;
        this.etDob = etDob;
        this.tvDobError = tvDobError;
        this.etGender = etGender;
        this.tvGenderError = tvGenderError;
        this.saveLayout = saveLayout;
    }

    /**
     * Inflates detached; the caller must add the root to a container.
     */
    public static FragmentMyAccountBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentMyAccountBinding>inflateInternal(inflater, R.layout.fragment_my_account, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * root provides layout params, and attachToRoot decides whether the views join it now.
     */
    public static FragmentMyAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentMyAccountBinding>inflateInternal(inflater, R.layout.fragment_my_account, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a fragment_my_account tree.
     */
    public static FragmentMyAccountBinding bind(View view) {
        return (FragmentMyAccountBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_my_account);
    }
}
