/*
 * Base binding for the bulk purchase see-all layout, holding a RecyclerView and an empty-state
 * view. Static inflate and bind helpers for fragment_bulk_purchase_see_all use the default
 * DataBindingComponent. FragmentBulkPurchaseSeeAllBindingImpl supplies both views through the
 * constructor.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentBulkPurchaseSeeAllBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final View emptyStateView;

    /**
     * The third argument becomes recyclerView and the fourth emptyStateView; both are stored as
     * given.
     */
    public FragmentBulkPurchaseSeeAllBinding(Object bindingComponent, View view,RecyclerView recyclerView,View emptyState) {
        // Zero local observable fields, so no field-change callbacks are set up.
        super(bindingComponent, view, 0);
        this.recyclerView = recyclerView;
        this.emptyStateView = emptyState;
    }

    public static final int DEFAULT_ID =0;

    public static FragmentBulkPurchaseSeeAllBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentBulkPurchaseSeeAllBinding>inflateInternal(inflater, R.layout.fragment_bulk_purchase_see_all, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBulkPurchaseSeeAllBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and the inflated view is added to it only when
        // attachToRoot is true.
        return ViewDataBinding.<FragmentBulkPurchaseSeeAllBinding>inflateInternal(inflater, R.layout.fragment_bulk_purchase_see_all, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBulkPurchaseSeeAllBinding bind(View view) {
        return (FragmentBulkPurchaseSeeAllBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_bulk_purchase_see_all);
    }
}
