/*
 * Declares the typed handle for the fragment_video_related layout, exposing a TextView, a
 * ShimmerFrameLayout and a RecyclerView as public final fields. The static inflate and bind
 * helpers go through ViewDataBinding with DataBindingUtil's default component, and a subclass
 * supplies the views in constructor order.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calnenex.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentVideoRelatedBinding extends ViewDataBinding {

    public final TextView viewAll;

    public final ShimmerFrameLayout shimmer;

    public final RecyclerView recyclerView;

    public FragmentVideoRelatedBinding(Object _bindingComponent, View _root,
            TextView viewAll,
            ShimmerFrameLayout shimmer,
            RecyclerView recyclerView) {
        // Zero observable fields are tracked, so no change listeners are set up.
        super(_bindingComponent, _root, 0);
        this.viewAll = viewAll;
        this.shimmer = shimmer;
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates fragment_video_related detached, with no parent.
     */
    public static FragmentVideoRelatedBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentVideoRelatedBinding>inflateInternal(inflater, R.layout.fragment_video_related, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Attaches the inflated tree to root only when attachToRoot is true; otherwise root just
     * supplies layout parameters.
     */
    public static FragmentVideoRelatedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentVideoRelatedBinding>inflateInternal(inflater, R.layout.fragment_video_related, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the fragment_video_related binding of an existing view, cast to this type.
     */
    public static FragmentVideoRelatedBinding bind(View view) {
        return (FragmentVideoRelatedBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_video_related);
    }
}
