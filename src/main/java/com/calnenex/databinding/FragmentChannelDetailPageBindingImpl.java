/*
 * Builds the concrete page binding from a 33-slot array that mapBindings fills by walking the root
 * once, with sViewsWithIds fixing where each id-bearing view lands. The private constructor casts
 * slots to the types the base expects and passes them in parameter order. It then clears tags on
 * slots 0 and 2 and on the shimmer view from slot 1, records itself on the root and schedules a
 * rebind. Binding passes change nothing on screen, since executeBindings only zeroes the dirty
 * flag that invalidateAll set.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public class FragmentChannelDetailPageBindingImpl extends FragmentChannelDetailPageBinding {
  /**
   * Slots here run from 3 to 32. Slots 0, 1 and 2 are not keyed by id in this map, yet the
   * constructor still reads them from the array.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362403, 3);
    sViewsWithIds.put(2131362861, 4);
    sViewsWithIds.put(2131362278, 5);
    sViewsWithIds.put(2131363062, 6);
    sViewsWithIds.put(2131362327, 7);
    sViewsWithIds.put(2131362326, 8);
    sViewsWithIds.put(2131362325, 9);
    sViewsWithIds.put(2131362031, 10);
    sViewsWithIds.put(2131362380, 11);
    sViewsWithIds.put(2131363041, 12);
    sViewsWithIds.put(2131362303, 13);
    sViewsWithIds.put(2131362248, 14);
    sViewsWithIds.put(2131361884, 15);
    sViewsWithIds.put(2131362042, 16);
    sViewsWithIds.put(2131362296, 17);
    sViewsWithIds.put(2131362299, 18);
    sViewsWithIds.put(2131362904, 19);
    sViewsWithIds.put(2131362903, 20);
    sViewsWithIds.put(2131362683, 21);
    sViewsWithIds.put(2131361920, 22);
    sViewsWithIds.put(2131362942, 23);
    sViewsWithIds.put(2131362426, 24);
    sViewsWithIds.put(2131363061, 25);
    sViewsWithIds.put(2131363001, 26);
    sViewsWithIds.put(2131362423, 27);
    sViewsWithIds.put(2131362945, 28);
    sViewsWithIds.put(2131362944, 29);
    sViewsWithIds.put(2131362644, 30);
    sViewsWithIds.put(2131362827, 31);
    sViewsWithIds.put(2131363157, 32);
  }

  public FragmentChannelDetailPageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 33 must exceed the largest slot, 32, which holds the ViewPager2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
  }
  private FragmentChannelDetailPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow base parameter order, not slot order. The AppBarLayout comes from slot 15 and
    // the back image from slot 5, so reordering either list rewires fields or throws
    // ClassCastException.
    super(bindingComponent, root
        , (AppBarLayout) bindings[15]
        , (RelativeLayout) bindings[22]
        , (ConstraintLayout) bindings[10]
        , (CoordinatorLayout) bindings[14]
        , (AppCompatImageView) bindings[5]
        , (AppCompatImageView) bindings[17]
        , (ShapeableImageView) bindings[18]
        , (ImageView) bindings[13]
        , (AppCompatImageView) bindings[9]
        , (AppCompatImageView) bindings[8]
        , (AppCompatImageView) bindings[7]
        , (View) bindings[3]
        , (LinearLayout) bindings[27]
        , (LinearLayout) bindings[24]
        , (RecyclerView) bindings[21]
        , (ShimmerFrameLayout) bindings[1]
        , (TabLayout) bindings[31]
        , (TextView) bindings[20]
        , (TextView) bindings[19]
        , (TextView) bindings[23]
        , (TextView) bindings[28]
        , (TextView) bindings[26]
        , (TextView) bindings[12]
        , (TextView) bindings[6]
        , (ViewPager2) bindings[32]
        );
    // type checks on views that the base binding does not keep
    CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[16];
    LottieAnimationView animationView = (LottieAnimationView) bindings[11];
    RelativeLayout relativeContainer = (RelativeLayout) bindings[30];
    Toolbar toolbar = (Toolbar) bindings[4];
    TextView textView = (TextView) bindings[29];
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[2]).setTag(null);
    // Slot 1 was handed to the base as shimmerLayout, so its tag is cleared through that field.
    // This relies on the super call above having assigned it.
    this.shimmerLayout.setTag(null);
    // links the root view to this binding
    root.setTag(2131362075, this);
    // Comes after every field and tag is settled, so the scheduled rebind sees a complete binding.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Reads the flag under the same lock that invalidateAll and executeBindings use to write it. A
   * long write is not guaranteed atomic without that lock.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
