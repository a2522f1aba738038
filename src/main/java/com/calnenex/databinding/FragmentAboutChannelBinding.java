/*
 * Holds typed references to the views of the fragment_about_channel layout, each set once in the
 * constructor and final afterwards. The static inflate and bind methods go through ViewDataBinding
 * with the default component from DataBindingUtil, so screens can reach the views as fields
 * instead of looking them up by id.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calnenex.R;

public abstract class FragmentAboutChannelBinding extends ViewDataBinding {

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    public final View contentLayout;

    public final ImageView ivFacebook;

    public final ImageView ivLocation;

    public final ImageView ivWebsite;

    public final ImageView ivYoutube;

    /**
     * A ConstraintLayout sitting next to contentLayout in the same layout.
     */
    public final ConstraintLayout layoutEmpty;

    /**
     * A container that is separate from the two count text views inside the layout.
     */
    public final ConstraintLayout llFollowers;

    public final TextView tvAboutTitle;

    public final TextView tvFacebook;

    public final TextView tvFollowerCount;

    public final TextView tvFollowingCount;

    public final TextView tvJoinedDate;

    public final TextView tvLocation;

    public final TextView tvWebsite;

    public final TextView tvYoutube;

    /**
     * A WebView rather than a TextView, so the summary text is loaded as web content.
     */
    public final WebView wvSummary;

    public FragmentAboutChannelBinding(Object _bindingComponent, View _root,
            View contentLayout,
            ImageView ivFacebook,
            ImageView ivLocation,
            ImageView ivWebsite,
            ImageView ivYoutube,
            ConstraintLayout layoutEmpty,
            ConstraintLayout llFollowers,
            TextView tvAboutTitle,
            TextView tvFacebook,
            TextView tvFollowerCount,
            TextView tvFollowingCount,
            TextView tvJoinedDate,
            TextView tvLocation,
            TextView tvWebsite,
            TextView tvYoutube,
            WebView wvSummary) {
        // The 0 tells ViewDataBinding that this binding observes no variables, so no property
        // listeners are set up.
        super(_bindingComponent, _root, 0);
        this.contentLayout = contentLayout;
        this.ivFacebook = ivFacebook;
        this.ivLocation = ivLocation;
        this.ivWebsite = ivWebsite;
        this.ivYoutube = ivYoutube;
        this.layoutEmpty = layoutEmpty;
        this.llFollowers = llFollowers;
        this.tvAboutTitle = tvAboutTitle;
        this.tvFacebook = tvFacebook;
        this.tvFollowerCount = tvFollowerCount;
        this.tvFollowingCount = tvFollowingCount;
        this.tvJoinedDate = tvJoinedDate;
        this.tvLocation = tvLocation;
        this.tvWebsite = tvWebsite;
        this.tvYoutube = tvYoutube;
        this.wvSummary = wvSummary;
    }

    /**
     * Inflates with no parent and no attaching, so the root's layout parameters are not resolved
     * against any container.
     */
    public static FragmentAboutChannelBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentAboutChannelBinding>inflateInternal(inflater, R.layout.fragment_about_channel, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated layout is added to root right away.
     */
    public static FragmentAboutChannelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentAboutChannelBinding>inflateInternal(inflater, R.layout.fragment_about_channel, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAboutChannelBinding bind(View view) {
        // The view must be the root inflated from fragment_about_channel, because the cast depends
        // on that layout.
        return (FragmentAboutChannelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_about_channel);
    }
}
