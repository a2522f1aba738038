/*
 * Base binding for the about-video layout, holding a header view, a title text view and a web
 * view. Static helpers inflate fragment_about_video or bind an existing view through the default
 * DataBindingComponent. FragmentAboutVideoBindingImpl locates the three views and passes them to
 * the constructor.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentAboutVideoBinding extends ViewDataBinding {

    public final View headerView;

    public final TextView titleText;

    public final WebView webView;

    /**
     * Stores the three views as given and registers zero observed fields with the parent.
     */
    public FragmentAboutVideoBinding(Object bindingComponent, View view,View header,TextView title,WebView webView) {
        super(bindingComponent, view, 0);
        this.headerView = header;
        this.titleText = title;
        this.webView = webView;
    }

    public static final int DEFAULT_ID = 0;

    public static FragmentAboutVideoBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentAboutVideoBinding>inflateInternal(inflater, R.layout.fragment_about_video, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAboutVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<FragmentAboutVideoBinding>inflateInternal(inflater, R.layout.fragment_about_video, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAboutVideoBinding bind(View view) {
        return (FragmentAboutVideoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_about_video);
    }
}
