package com.calnenex.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentAboutVideoBinding extends ViewDataBinding {

    public final View headerView;

    public final TextView titleText;

    public final WebView webView;

    /**
     * Positional: FragmentAboutVideoBindingImpl passes slot 2 as header, slot 3 as title and slot
     * 4 as webView. Swapping the arguments puts the wrong view in each field.
     */
    public FragmentAboutVideoBinding(Object bindingComponent, View view,View header,TextView title,WebView webView) {
        super(0, view, bindingComponent);
        this.headerView = header;
        this.titleText = title;
        this.webView = webView;
    }

    public static final int DEFAULT_ID = 0;
}
