/*
 * Base binding for the billing address form: six EditText inputs, two divider views, six text
 * views, a root ConstraintLayout and a save RelativeLayout. The constructor only stores each view
 * into a public final field. The static inflate and bind methods create or attach the binding for
 * fragment_billing_address through the default DataBindingComponent. Which layout view ends up in
 * which field is decided entirely by the argument order FragmentBillingAddressBindingImpl uses.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBillingAddressBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    /**
     * The six inputs share the EditText type, so the compiler cannot catch two of them being
     * swapped in the constructor call.
     */
    public final EditText nameInput;
    public final EditText addressInput;
    public final EditText cityInput;
    public final EditText stateInput;
    public final EditText zipInput;
    public final EditText phoneInput;
    public final View topDivider;
    public final View bottomDivider;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView titleText;
    public final TextView subtitleText;
    public final RelativeLayout saveLayout;


    /**
     * Parameters are positional, and many share a type. The subclass must pass views in exactly
     * this order, or fields silently receive the wrong views.
     */
    public FragmentBillingAddressBinding(Object bindingComponent, View view,ConstraintLayout rootLayout,EditText nameInput,EditText addressInput,
                                             EditText cityInput,EditText stateInput,EditText zipInput,EditText phoneInput,View topDivider,
                                             View bottomDivider,TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour,
                                             TextView titleText, TextView subtitleText, RelativeLayout saveLayout) {
        // Zero local observable fields are registered with the parent, so no field-change
        // callbacks exist.
        super(bindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.nameInput = nameInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.stateInput = stateInput;
        this.zipInput = zipInput;
        this.phoneInput = phoneInput;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.saveLayout = saveLayout;

    }

    public static final int DEFAULT_ID = 0;

    public static FragmentBillingAddressBinding inflate(LayoutInflater inflater) {
        // Returns a detached root, since no parent is given.
        return ViewDataBinding.<FragmentBillingAddressBinding>inflateInternal(inflater, R.layout.fragment_billing_address, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBillingAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentBillingAddressBinding>inflateInternal(inflater, R.layout.fragment_billing_address, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBillingAddressBinding bind(View view) {
        return (FragmentBillingAddressBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_billing_address);
    }
}
