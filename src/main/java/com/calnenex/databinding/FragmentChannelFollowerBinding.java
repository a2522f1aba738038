/*
 * Declares a separator, a list and two shimmer placeholders for
 * R.layout.fragment_channel_follower. Static factories inflate or bind that layout through
 * ViewDataBinding and the default DataBindingComponent.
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

public abstract class FragmentChannelFollowerBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final View separatorView;

  public final ShimmerFrameLayout shimmerLayout;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout footerShimmerLayout;

  /**
   * The two ShimmerFrameLayout parameters are separated by the RecyclerView. The subclass must
   * pass all four in this order, since each is stored exactly as given.
   */
  public FragmentChannelFollowerBinding(Object _bindingComponent, View _root,
      View separatorView, ShimmerFrameLayout shimmerLayout, RecyclerView recyclerView,
      ShimmerFrameLayout footerShimmerLayout) {
    super(_bindingComponent, _root, 0);
    this.separatorView = separatorView;
    this.shimmerLayout = shimmerLayout;
    this.recyclerView = recyclerView;
    this.footerShimmerLayout = footerShimmerLayout;
  }

    public static FragmentChannelFollowerBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentChannelFollowerBinding>inflateInternal(inflater, R.layout.fragment_channel_follower, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null root lends layout params, and attachToRoot decides whether the tree is also added
     * to it.
     */
    public static FragmentChannelFollowerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentChannelFollowerBinding>inflateInternal(inflater, R.layout.fragment_channel_follower, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Reuses an already inflated root of this layout rather than inflating a new one.
     */
    public static FragmentChannelFollowerBinding bind(View view) {
        return (FragmentChannelFollowerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_channel_follower);
    }
}
