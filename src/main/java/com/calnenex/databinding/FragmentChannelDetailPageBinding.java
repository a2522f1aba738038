/*
 * Holds typed references to the views of R.layout.fragment_channel_detail_page and exposes inflate
 * and bind factories for that layout. The constructor only stores the views it is given, in
 * parameter order, so callers reach them as public final fields. The subclass decides which
 * concrete view fills each field by reading it from the mapped array. Every factory goes through
 * ViewDataBinding with the default DataBindingComponent, so the binding registered for this layout
 * is what comes back.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentChannelDetailPageBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final AppBarLayout appBar;

  public final RelativeLayout relativeLayout;

  public final ConstraintLayout constraintLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final AppCompatImageView backImage;

  public final AppCompatImageView shareImage;

  public final ShapeableImageView avatarImage;

  public final ImageView bannerImage;

  public final AppCompatImageView closeImage;

  public final AppCompatImageView searchImage;

  public final AppCompatImageView moreImage;

  public final View divider;

  public final LinearLayout tabContainer;

  public final LinearLayout headerContainer;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmerLayout;

  public final TabLayout tabLayout;

  public final TextView nameText;

  public final TextView followText;

  public final TextView countText;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView descriptionText;

  public final TextView statusText;

  public final ViewPager2 viewPager;

  /**
   * Parameters are assigned to fields one for one, so the subclass must pass views in this exact
   * order. Neighbouring parameters often share a type, such as three AppCompatImageView parameters
   * in a row. A swap there would compile but point fields at the wrong views.
   */
  public FragmentChannelDetailPageBinding(Object _bindingComponent, View _root,
      AppBarLayout appBar, RelativeLayout relativeLayout, ConstraintLayout constraintLayout,
      CoordinatorLayout coordinatorLayout, AppCompatImageView backImage,
      AppCompatImageView shareImage, ShapeableImageView avatarImage, ImageView bannerImage,
      AppCompatImageView closeImage, AppCompatImageView searchImage, AppCompatImageView moreImage,
      View divider, LinearLayout tabContainer, LinearLayout headerContainer,
      RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout, TabLayout tabLayout,
      TextView nameText, TextView followText, TextView countText, TextView titleText,
      TextView subtitleText, TextView descriptionText, TextView statusText, ViewPager2 viewPager) {
    // No observable fields are tracked, so the base class allocates no field listeners.
    super(_bindingComponent, _root, 0);
    this.appBar = appBar;
    this.relativeLayout = relativeLayout;
    this.constraintLayout = constraintLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.avatarImage = avatarImage;
    this.bannerImage = bannerImage;
    this.closeImage = closeImage;
    this.searchImage = searchImage;
    this.moreImage = moreImage;
    this.divider = divider;
    this.tabContainer = tabContainer;
    this.headerContainer = headerContainer;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.tabLayout = tabLayout;
    this.nameText = nameText;
    this.followText = followText;
    this.countText = countText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.statusText = statusText;
    this.viewPager = viewPager;
  }

    /**
     * Inflates without a parent, so no container layout params are applied and the root stays
     * detached.
     */
    public static FragmentChannelDetailPageBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentChannelDetailPageBinding>inflateInternal(inflater, R.layout.fragment_channel_detail_page, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the inflated tree is added to root. A non-null root supplies
     * layout params either way.
     */
    public static FragmentChannelDetailPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentChannelDetailPageBinding>inflateInternal(inflater, R.layout.fragment_channel_detail_page, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the binding for an existing view instead of inflating one. The view is expected to
     * be the root of this layout.
     */
    public static FragmentChannelDetailPageBinding bind(View view) {
        return (FragmentChannelDetailPageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_channel_detail_page);
    }
}
