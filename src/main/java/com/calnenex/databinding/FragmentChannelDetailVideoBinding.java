/*
 * Declares the list view and two shimmer placeholders of R.layout.fragment_channel_detail_video.
 * Static factories inflate or bind that layout through ViewDataBinding with the default
 * DataBindingComponent.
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

public abstract class FragmentChannelDetailVideoBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmerLayout;

  public final ShimmerFrameLayout secondaryShimmerLayout;

  /**
   * The two ShimmerFrameLayout parameters are adjacent and share a type. The subclass must keep
   * their order, or the fields swap without a compile error.
   */
  public FragmentChannelDetailVideoBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout,
      ShimmerFrameLayout secondaryShimmerLayout) {
    // Zero observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.secondaryShimmerLayout = secondaryShimmerLayout;
  }

    /**
     * Inflates detached with no parent, so no container layout params apply.
     */
    public static FragmentChannelDetailVideoBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentChannelDetailVideoBinding>inflateInternal(inflater, R.layout.fragment_channel_detail_video, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChannelDetailVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentChannelDetailVideoBinding>inflateInternal(inflater, R.layout.fragment_channel_detail_video, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated root of this layout instead of creating views.
     */
    public static FragmentChannelDetailVideoBinding bind(View view) {
        return (FragmentChannelDetailVideoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_channel_detail_video);
    }
}
