package com.calnenex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Four final views. separatorView is a plain View, and the two ShimmerFrameLayout parameters share
 * a type, so the compiler does not check their order against the Impl casts.
 */
public abstract class FragmentChannelFollowerBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final View separatorView;

  public final ShimmerFrameLayout shimmerLayout;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout footerShimmerLayout;

  public FragmentChannelFollowerBinding(Object _bindingComponent, View _root,
      View separatorView, ShimmerFrameLayout shimmerLayout, RecyclerView recyclerView,
      ShimmerFrameLayout footerShimmerLayout) {
    super(0, _root, _bindingComponent);
    this.separatorView = separatorView;
    this.shimmerLayout = shimmerLayout;
    this.recyclerView = recyclerView;
    this.footerShimmerLayout = footerShimmerLayout;
  }
}
