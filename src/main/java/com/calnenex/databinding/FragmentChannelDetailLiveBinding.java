package com.calnenex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Both view fields are final and set once in the constructor. The Impl passes them by position in
 * this order.
 */
public abstract class FragmentChannelDetailLiveBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmerLayout;

  public FragmentChannelDetailLiveBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
    super(0, _root, _bindingComponent);
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }
}
