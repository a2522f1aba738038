package com.calnenex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAwardsBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    /**
     * Holds only the list. FragmentAwardsBindingImpl supplies slot 2.
     */
    public FragmentAwardsBinding(Object bindingComponent, View view,RecyclerView recyclerView) {
        super(0, view, bindingComponent);
        this.recyclerView = recyclerView;
    }

    public static final int DEFAULT_ID = 0;
}
