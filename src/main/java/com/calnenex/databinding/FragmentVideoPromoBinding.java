/*
 * Holds typed references to four views of the fragment_video_promo layout, a ConstraintLayout, a
 * RecyclerView, a ShimmerFrameLayout and a TextView, and offers static methods that either inflate
 * that layout or bind a view already inflated from it, each going through ViewDataBinding with the
 * default binding component.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentVideoPromoBinding extends ViewDataBinding {
    public static final int CLASS_INIT;
    public final ConstraintLayout constraintLayout;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView textView;

    static {
        CLASS_INIT = 0;
    }

    /**
     * Views are positional and each is stored in the field of the same name; no argument is
     * checked here, so any null passed in stays null in its field.
     */
    public FragmentVideoPromoBinding(Object _bindingComponent, View _root, ConstraintLayout constraintLayout, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout
    , TextView textView) {
        // The 0 tells ViewDataBinding that no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.textView = textView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not applied and the view is
     * not attached.
     */
    public static FragmentVideoPromoBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentVideoPromoBinding>inflateInternal(inflater, R.layout.fragment_video_promo, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters.
     */
    public static FragmentVideoPromoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentVideoPromoBinding>inflateInternal(inflater, R.layout.fragment_video_promo, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a fragment_video_promo layout for the result to be a binding of
     * this type.
     */
    public static FragmentVideoPromoBinding bind(View view) {
        return (FragmentVideoPromoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_video_promo);
    }
}
