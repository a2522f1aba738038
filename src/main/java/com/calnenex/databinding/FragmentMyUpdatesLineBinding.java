/*
 * Holds the four views of fragment_my_updates_line, a header, an empty-state layout, a shimmer
 * placeholder and a list, and creates the binding by inflation or by wrapping an existing tree
 * through ViewDataBinding with the default component.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calnenex.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentMyUpdatesLineBinding extends ViewDataBinding {

    public final ConstraintLayout headerLayout;

    public final LinearLayout emptyLayout;

    public final ShimmerFrameLayout shimmerLayout;

    public final RecyclerView recyclerView;

    /**
     * Each view is assigned by position, so the arguments must come in this order.
     */
    public FragmentMyUpdatesLineBinding(Object _bindingComponent, View _root,
            ConstraintLayout headerLayout,
            LinearLayout emptyLayout,
            ShimmerFrameLayout shimmerLayout,
            RecyclerView recyclerView) {
        // No observable fields, so there are no automatic rebinds.
        super(_bindingComponent, _root, 0);
        this.headerLayout = headerLayout;
        this.emptyLayout = emptyLayout;
        this.shimmerLayout = shimmerLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns a detached root without parent layout params.
     */
    public static FragmentMyUpdatesLineBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentMyUpdatesLineBinding>inflateInternal(inflater, R.layout.fragment_my_updates_line, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the views are added to root immediately.
     */
    public static FragmentMyUpdatesLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentMyUpdatesLineBinding>inflateInternal(inflater, R.layout.fragment_my_updates_line, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated fragment_my_updates_line tree.
     */
    public static FragmentMyUpdatesLineBinding bind(View view) {
        return (FragmentMyUpdatesLineBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_my_updates_line);
    }
}
