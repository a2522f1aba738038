package com.calnenex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentBulkPurchaseSeeAllBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final View emptyStateView;

    /**
     * emptyState is typed View, so any view type can fill it. The subclass passes slot 1.
     */
    public FragmentBulkPurchaseSeeAllBinding(Object bindingComponent, View view,RecyclerView recyclerView,View emptyState) {
        super(0, view, bindingComponent);
        this.recyclerView = recyclerView;
        this.emptyStateView = emptyState;
    }

    public static final int DEFAULT_ID =0;
}
