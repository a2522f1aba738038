/*
 * Declares four view references, a separator, a list and two shimmer placeholders, for
 * R.layout.fragment_channel_following. Its inflate and bind factories route through
 * ViewDataBinding using the default component.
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

public abstract class FragmentChannelFollowingBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final View separatorView;

  public final ShimmerFrameLayout shimmerLayout;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout footerShimmerLayout;

  /**
   * Each argument is stored in the field at the same position. The shimmer parameters share a
   * type, so swapping them compiles but mixes up the fields.
   */
  public FragmentChannelFollowingBinding(Object _bindingComponent, View _root,
      View separatorView, ShimmerFrameLayout shimmerLayout, RecyclerView recyclerView,
      ShimmerFrameLayout footerShimmerLayout) {
    // Zero observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.separatorView = separatorView;
    this.shimmerLayout = shimmerLayout;
    this.recyclerView = recyclerView;
    this.footerShimmerLayout = footerShimmerLayout;
  }

    /**
     * No parent means no container layout params and no attachment.
     */
    public static FragmentChannelFollowingBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentChannelFollowingBinding>inflateInternal(inflater, R.layout.fragment_channel_following, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChannelFollowingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentChannelFollowingBinding>inflateInternal(inflater, R.layout.fragment_channel_following, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root inflated from this layout.
     */
    public static FragmentChannelFollowingBinding bind(View view) {
        return (FragmentChannelFollowingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_channel_following);
    }
}
