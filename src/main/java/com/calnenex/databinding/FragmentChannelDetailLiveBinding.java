/*
 * Declares a list and a shimmer placeholder as typed view references for
 * R.layout.fragment_channel_detail_live. Static inflate and bind entry points go through
 * ViewDataBinding with the default DataBindingComponent, and the concrete subclass supplies the
 * views.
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

public abstract class FragmentChannelDetailLiveBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmerLayout;

  public FragmentChannelDetailLiveBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
    // Zero is the count of observable local fields, so the base class registers no field
    // listeners.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }

    /**
     * No parent is given, so the root gets no layout params from a container and is not attached.
     */
    public static FragmentChannelDetailLiveBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentChannelDetailLiveBinding>inflateInternal(inflater, R.layout.fragment_channel_detail_live, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChannelDetailLiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentChannelDetailLiveBinding>inflateInternal(inflater, R.layout.fragment_channel_detail_live, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from this layout rather than inflating a new one.
     */
    public static FragmentChannelDetailLiveBinding bind(View view) {
        return (FragmentChannelDetailLiveBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_channel_detail_live);
    }
}
