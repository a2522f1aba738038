/*
 * Declares the view references for the my-updates list screen as public final fields, set once by
 * a subclass constructor. Static inflate and bind helpers go through ViewDataBinding with the
 * default binding component and return the concrete subclass typed as this class.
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

public abstract class FragmentMyUpdatesRecBinding extends ViewDataBinding {

    public final ConstraintLayout toolbar;

    public final LinearLayout filterBar;

    public final LinearLayout emptyView;

    public final ShimmerFrameLayout shimmerLayout;

    public final RecyclerView recyclerView;

    public FragmentMyUpdatesRecBinding(Object _bindingComponent, View _root,
            ConstraintLayout toolbar,
            LinearLayout filterBar,
            LinearLayout emptyView,
            ShimmerFrameLayout shimmerLayout,
            RecyclerView recyclerView) {
        // 0 local fields means nothing observable is tracked, so no field change can trigger a
        // rebind.
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
        this.filterBar = filterBar;
        this.emptyView = emptyView;
        this.shimmerLayout = shimmerLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * No parent is passed, so the layout params on the XML root are ignored and the root comes
     * back detached.
     */
    public static FragmentMyUpdatesRecBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentMyUpdatesRecBinding>inflateInternal(inflater, R.layout.fragment_my_updates_rec, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated view is added to root at once.
     */
    public static FragmentMyUpdatesRecBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentMyUpdatesRecBinding>inflateInternal(inflater, R.layout.fragment_my_updates_rec, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from fragment_my_updates_rec, because the cast relies on that.
     */
    public static FragmentMyUpdatesRecBinding bind(View view) {
        return (FragmentMyUpdatesRecBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_my_updates_rec);
    }
}
