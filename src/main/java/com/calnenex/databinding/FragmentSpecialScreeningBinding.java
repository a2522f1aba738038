/*
 * Holds typed references to a RecyclerView and a ShimmerFrameLayout from the
 * fragment_special_screening layout and offers static methods that either inflate that layout or
 * bind a view already inflated from it. Each method goes through ViewDataBinding with the default
 * binding component and casts the result to this abstract type.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentSpecialScreeningBinding extends ViewDataBinding {
    public static final int CLASS_INIT;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;

    static {
        CLASS_INIT = 0;
    }

    public FragmentSpecialScreeningBinding(Object _bindingComponent, View _root, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout
    ) {
        // The 0 tells ViewDataBinding that no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not applied and the view is
     * not attached anywhere.
     */
    public static FragmentSpecialScreeningBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentSpecialScreeningBinding>inflateInternal(inflater, R.layout.fragment_special_screening, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters.
     */
    public static FragmentSpecialScreeningBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentSpecialScreeningBinding>inflateInternal(inflater, R.layout.fragment_special_screening, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a fragment_special_screening layout for the result to be a
     * binding of this type.
     */
    public static FragmentSpecialScreeningBinding bind(View view) {
        return (FragmentSpecialScreeningBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_special_screening);
    }
}
