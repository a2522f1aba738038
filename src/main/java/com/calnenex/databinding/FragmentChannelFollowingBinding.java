package com.calnenex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Same four views as the follower binding. separatorView is a plain View, and the same-typed
 * shimmer parameters must keep their order against the Impl casts.
 */
public abstract class FragmentChannelFollowingBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final View separatorView;

  public final ShimmerFrameLayout shimmerLayout;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout footerShimmerLayout;

  public FragmentChannelFollowingBinding(Object _bindingComponent, View _root,
      View separatorView, ShimmerFrameLayout shimmerLayout, RecyclerView recyclerView,
      ShimmerFrameLayout footerShimmerLayout) {
    super(0, _root, _bindingComponent);
    this.separatorView = separatorView;
    this.shimmerLayout = shimmerLayout;
    this.recyclerView = recyclerView;
    this.footerShimmerLayout = footerShimmerLayout;
  }
}
