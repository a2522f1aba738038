package com.calnenex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Seven final views, set once. dividerView and bottomDividerView are adjacent plain View
 * parameters, so swapped arguments compile without error.
 */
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
   * Positional parameters; the Impl must pass casts in this same order.
   */
  public FragmentCommentsBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, ImageView emptyImage, View dividerView, View bottomDividerView,
      NestedScrollView scrollView, RecyclerView commentsList, ShimmerFrameLayout shimmerLayout) {
    super(0, _root, _bindingComponent);
    this.rootLayout = rootLayout;
    this.emptyImage = emptyImage;
    this.dividerView = dividerView;
    this.bottomDividerView = bottomDividerView;
    this.scrollView = scrollView;
    this.commentsList = commentsList;
    this.shimmerLayout = shimmerLayout;
  }
}
