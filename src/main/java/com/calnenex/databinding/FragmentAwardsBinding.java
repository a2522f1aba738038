/*
 * Base binding for the awards layout, exposing its RecyclerView. It provides static inflate and
 * bind entry points for fragment_awards, all using the default DataBindingComponent.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAwardsBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public FragmentAwardsBinding(Object bindingComponent, View view,RecyclerView recyclerView) {
        // Zero local observable fields are tracked, so the parent never listens for field changes.
        super(bindingComponent, view, 0);
        this.recyclerView = recyclerView;
    }

    public static final int DEFAULT_ID = 0;

    public static FragmentAwardsBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching, leaving the caller to add the returned
        // root.
        return ViewDataBinding.<FragmentAwardsBinding>inflateInternal(inflater, R.layout.fragment_awards, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAwardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentAwardsBinding>inflateInternal(inflater, R.layout.fragment_awards, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAwardsBinding bind(View view) {
        // Binds a view already inflated from fragment_awards and casts the result to this type.
        return (FragmentAwardsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_awards);
    }
}
