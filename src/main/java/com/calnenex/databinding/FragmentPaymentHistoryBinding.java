/*
 * Declares the payment history screen's toolbar, empty view, shimmer placeholder and recycler view
 * as public final fields, assigned once by a subclass constructor. Static inflate and bind helpers
 * load fragment_payment_history through ViewDataBinding's default component and return that
 * subclass typed as this class.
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

public abstract class FragmentPaymentHistoryBinding extends ViewDataBinding {

    public final ConstraintLayout toolbar;

    public final LinearLayout emptyView;

    public final ShimmerFrameLayout shimmerLayout;

    public final RecyclerView recyclerView;

    /**
     * Parameter order follows the implementation's slots 1 to 4.
     */
    public FragmentPaymentHistoryBinding(Object _bindingComponent, View _root,
            ConstraintLayout toolbar,
            LinearLayout emptyView,
            ShimmerFrameLayout shimmerLayout,
            RecyclerView recyclerView) {
        // 0 means no observable fields are watched.
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
        this.emptyView = emptyView;
        this.shimmerLayout = shimmerLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns a detached root, and its XML layout params are dropped because no parent is given.
     */
    public static FragmentPaymentHistoryBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentPaymentHistoryBinding>inflateInternal(inflater, R.layout.fragment_payment_history, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPaymentHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentPaymentHistoryBinding>inflateInternal(inflater, R.layout.fragment_payment_history, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root produced from fragment_payment_history for the cast to hold.
     */
    public static FragmentPaymentHistoryBinding bind(View view) {
        return (FragmentPaymentHistoryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_payment_history);
    }
}
