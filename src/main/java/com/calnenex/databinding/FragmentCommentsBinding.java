/*
 * Declares seven typed view references for R.layout.fragment_comments, including a
 * ConstraintLayout, a scroll container, a list and a shimmer placeholder. Static factories inflate
 * or bind that layout through ViewDataBinding with the default DataBindingComponent.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentCommentsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final ConstraintLayout rootLayout;

  public final ImageView emptyImage;

  public final View dividerView;

  public final View bottomDividerView;

  public final NestedScrollView scrollView;

  public final RecyclerView commentsList;

  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Fields are assigned in parameter order. The two View parameters are adjacent, so the subclass
   * must keep dividerView before bottomDividerView.
   */
  public FragmentCommentsBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, ImageView emptyImage, View dividerView, View bottomDividerView,
      NestedScrollView scrollView, RecyclerView commentsList, ShimmerFrameLayout shimmerLayout) {
    // Passing zero registers no observable fields with the base class.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.emptyImage = emptyImage;
    this.dividerView = dividerView;
    this.bottomDividerView = bottomDividerView;
    this.scrollView = scrollView;
    this.commentsList = commentsList;
    this.shimmerLayout = shimmerLayout;
  }

    /**
     * Inflates with no parent, so no container layout params are applied and the root is not
     * attached.
     */
    public static FragmentCommentsBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentCommentsBinding>inflateInternal(inflater, R.layout.fragment_comments, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the tree joins root; a non-null root supplies layout params either
     * way.
     */
    public static FragmentCommentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentCommentsBinding>inflateInternal(inflater, R.layout.fragment_comments, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing root of this layout without inflating.
     */
    public static FragmentCommentsBinding bind(View view) {
        return (FragmentCommentsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_comments);
    }
}
