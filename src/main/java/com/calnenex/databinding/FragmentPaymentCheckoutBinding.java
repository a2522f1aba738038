/*
 * Holds the payment checkout screen's single WebView as a public final field. Static inflate and
 * bind helpers for fragment_payment_checkout create the subclass through ViewDataBinding's default
 * binding component.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calnenex.R;

public abstract class FragmentPaymentCheckoutBinding extends ViewDataBinding {

    public final WebView webView;

    public FragmentPaymentCheckoutBinding(Object _bindingComponent, View _root,
            WebView webView) {
        // 0 observable fields, so no data change rebinds this view.
        super(_bindingComponent, _root, 0);
        this.webView = webView;
    }

    /**
     * Null parent: the root is returned unattached and without its XML layout params.
     */
    public static FragmentPaymentCheckoutBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentPaymentCheckoutBinding>inflateInternal(inflater, R.layout.fragment_payment_checkout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPaymentCheckoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentPaymentCheckoutBinding>inflateInternal(inflater, R.layout.fragment_payment_checkout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects the root of a fragment_payment_checkout inflation.
     */
    public static FragmentPaymentCheckoutBinding bind(View view) {
        return (FragmentPaymentCheckoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_payment_checkout);
    }
}
