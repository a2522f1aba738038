/*
 * Exposes typed references to the views of the activity_dashboard layout, and static entry points
 * that either inflate that layout or attach to a view already inflated from it. Each entry point
 * delegates to ViewDataBinding with the default binding component. The object returned is built by
 * a subclass, which locates every view and passes it into the constructor here. All view fields
 * are final, so the set of views is fixed once construction finishes.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityDashboardBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final BottomNavigationView bottomNavigation;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout bodyLayout;

    public final FrameLayout fragmentContainer;

    public final ImageView navIcon;

    public final ProgressBar loadingIndicator;

    public final ImageView thumbnailView;

    public final ImageView avatarView;

    public final ShapeableImageView profileImage;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Arguments are assigned by position, not by name, so a caller must pass the views in exactly
     * this sequence or fields of the same type will silently swap.
     */
    public ActivityDashboardBinding(Object _bindingComponent, View _root,
        BottomNavigationView bottomNavigation, ConstraintLayout headerLayout,
        ConstraintLayout bodyLayout, FrameLayout fragmentContainer, ImageView navIcon,
        ProgressBar loadingIndicator, ImageView thumbnailView, ImageView avatarView,
        ShapeableImageView profileImage, TextView titleText, TextView subtitleText) {
      // Passes 0 as the count of observable local fields, so the base class sets up no field
      // listeners for this layout.
      super(_bindingComponent, _root, 0);
          this.bottomNavigation = bottomNavigation;
          this.headerLayout = headerLayout;
          this.bodyLayout = bodyLayout;
          this.fragmentContainer = fragmentContainer;
          this.navIcon = navIcon;
          this.loadingIndicator = loadingIndicator;
          this.thumbnailView = thumbnailView;
          this.avatarView = avatarView;
          this.profileImage = profileImage;
          this.titleText = titleText;
          this.subtitleText = subtitleText;
        }

    /**
     * Inflates with no parent and attachToRoot false, so the returned binding's root is detached
     * and the caller must add it to a hierarchy itself.
     */
    public static ActivityDashboardBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<ActivityDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing a parent lets the root's layout parameters resolve against it; attachToRoot true
     * also adds the inflated root to that parent.
     */
    public static ActivityDashboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from activity_dashboard; the cast only succeeds when the
     * binding found for that view is of this type.
     */
    public static ActivityDashboardBinding bind(View view) {
        return (ActivityDashboardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_dashboard);
    }
}
