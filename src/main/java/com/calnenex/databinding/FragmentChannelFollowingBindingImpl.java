/*
 * Binds a six-slot tree in which sViewsWithIds fixes slots 3 to 5, slot 2 feeds shimmerLayout, and
 * slots 0 and 1 are only read to drop their tags. The root then points to this binding, and
 * invalidateAll queues a pass that does nothing but zero the dirty flag.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public class FragmentChannelFollowingBindingImpl extends FragmentChannelFollowingBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362391, 3);
    sViewsWithIds.put(2131362748, 4);
    sViewsWithIds.put(2131362661, 5);
  }

  public FragmentChannelFollowingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots cover indices 0 to 5, so the largest mapped slot, 5, fits.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private FragmentChannelFollowingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (View) bindings[3]
        , (ShimmerFrameLayout) bindings[2]
        , (RecyclerView) bindings[5]
        , (ShimmerFrameLayout) bindings[4]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    // Goes through the field, so it must follow the super call that set it.
    this.shimmerLayout.setTag(null);
    // links the root view to this binding
    root.setTag(2131362075, this);
    // Last step, after all tags are settled; it sets the flag to 1 and requests a rebind.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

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

    /**
     * Returns false for every change, since no observable fields were registered with the base.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
