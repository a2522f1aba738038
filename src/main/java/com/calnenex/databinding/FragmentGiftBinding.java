/*
 * Exposes the twenty views of the fragment_gift layout as final fields. At the top is a header
 * with a thumbnail, title, price and access-period text. Below it are inputs for name, email and
 * phone (with a country picker and dial code), a date-of-birth view, an error line, a message
 * field with a character counter, and a payment area. Instances come from inflating fragment_gift
 * or wrapping a tree built from it; ViewDataBinding with the default component supplies each view
 * to the constructor. Nothing is observed, so any text or visibility change is made by the caller
 * through these fields.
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

public abstract class FragmentGiftBinding extends ViewDataBinding {

    public final ConstraintLayout header;

    public final ImageView thumbnail;

    public final TextView tvVideoName;

    public final TextView priceText;

    public final TextView accessPeriodText;

    public final LinearLayout infoLayout;

    public final EditText nameField;

    public final TextView nameText;

    public final EditText emailField;

    public final TextView emailText;

    public final LinearLayout phoneLayout;

    public final LinearLayout countryPickerLayout;

    public final TextView dialCodeText;

    public final EditText phoneField;

    public final TextView phoneText;

    /**
     * Unlike nameField, emailField, phoneField and messageField, which are EditText, this field is
     * typed as a TextView.
     */
    public final TextView dobField;

    public final TextView errorText;

    public final EditText messageField;

    public final TextView charCount;

    public final RelativeLayout paymentLayout;

    /**
     * Views are assigned by position, so a subclass must pass them in this order; errorText sits
     * between dobField and messageField here, which is not the order of the layout's ids.
     */
    public FragmentGiftBinding(Object _bindingComponent, View _root,
            ConstraintLayout header,
            ImageView thumbnail,
            TextView tvVideoName,
            TextView priceText,
            TextView accessPeriodText,
            LinearLayout infoLayout,
            EditText nameField,
            TextView nameText,
            EditText emailField,
            TextView emailText,
            LinearLayout phoneLayout,
            LinearLayout countryPickerLayout,
            TextView dialCodeText,
            EditText phoneField,
            TextView phoneText,
            TextView dobField,
            TextView errorText,
            EditText messageField,
            TextView charCount,
            RelativeLayout paymentLayout) {
        // Zero observable fields are registered, so no data change rebinds this layout.
        super(_bindingComponent, _root, 0);
        this.header = header;
        this.thumbnail = thumbnail;
        this.tvVideoName = tvVideoName;
        this.priceText = priceText;
        this.accessPeriodText = accessPeriodText;
        this.infoLayout = infoLayout;
        this.nameField = nameField;
        this.nameText = nameText;
        this.emailField = emailField;
        this.emailText = emailText;
        this.phoneLayout = phoneLayout;
        this.countryPickerLayout = countryPickerLayout;
        this.dialCodeText = dialCodeText;
        this.phoneField = phoneField;
        this.phoneText = phoneText;
        this.dobField = dobField;
        this.errorText = errorText;
        this.messageField = messageField;
        this.charCount = charCount;
        this.paymentLayout = paymentLayout;
    }

    /**
     * Returns a detached root with no parent layout params; the caller attaches it.
     */
    public static FragmentGiftBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentGiftBinding>inflateInternal(inflater, R.layout.fragment_gift, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies layout params, and attachToRoot decides whether the views are added to it now.
     */
    public static FragmentGiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentGiftBinding>inflateInternal(inflater, R.layout.fragment_gift, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only valid for a view that is the root of an inflated fragment_gift tree.
     */
    public static FragmentGiftBinding bind(View view) {
        return (FragmentGiftBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_gift);
    }
}
