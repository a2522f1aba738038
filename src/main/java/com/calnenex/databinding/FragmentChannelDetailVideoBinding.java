package com.calnenex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds one list and two ShimmerFrameLayouts. The shimmer parameters share a type, so swapping
 * them in the Impl call compiles but binds the wrong view.
 */
public abstract class FragmentChannelDetailVideoBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmerLayout;

  public final ShimmerFrameLayout secondaryShimmerLayout;

  public FragmentChannelDetailVideoBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout,
      ShimmerFrameLayout secondaryShimmerLayout) {
    super(0, _root, _bindingComponent);
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.secondaryShimmerLayout = secondaryShimmerLayout;
  }
}
