/*
 * Holds the nine views of fragment_home: a toolbar, a filter row with category and sort-by views
 * and their text, two shimmer placeholders and the video list. Bindings are created by inflating
 * the layout or wrapping an existing tree, through ViewDataBinding and the default component. No
 * data is observed, so the caller makes every change through the final fields.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calnenex.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    public final ConstraintLayout toolbarLayout;

    public final LinearLayout filterLayout;

    public final LinearLayout categoryFilterView;

    public final TextView categoryText;

    public final LinearLayout sortByView;

    public final TextView sortByText;

    public final ShimmerFrameLayout shimmerLayout;

    public final ShimmerFrameLayout secondaryShimmerLayout;

    public final RecyclerView videoRecyclerView;

    /**
     * Views are assigned by position. Both shimmer layouts share one type, and so do the three
     * LinearLayouts, so swapping either group still compiles but misplaces the views.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root,
            ConstraintLayout toolbarLayout,
            LinearLayout filterLayout,
            LinearLayout categoryFilterView,
            TextView categoryText,
            LinearLayout sortByView,
            TextView sortByText,
            ShimmerFrameLayout shimmerLayout,
            ShimmerFrameLayout secondaryShimmerLayout,
            RecyclerView videoRecyclerView) {
        // Zero observed fields; this layout never rebinds on its own.
        super(_bindingComponent, _root, 0);
        this.toolbarLayout = toolbarLayout;
        this.filterLayout = filterLayout;
        this.categoryFilterView = categoryFilterView;
        this.categoryText = categoryText;
        this.sortByView = sortByView;
        this.sortByText = sortByText;
        this.shimmerLayout = shimmerLayout;
        this.secondaryShimmerLayout = secondaryShimmerLayout;
        this.videoRecyclerView = videoRecyclerView;
    }

    /**
     * The root is detached and has no parent layout params.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot controls whether the views are added to root at once.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated fragment_home tree.
     */
    public static FragmentHomeBinding bind(View view) {
        return (FragmentHomeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
    }
}
