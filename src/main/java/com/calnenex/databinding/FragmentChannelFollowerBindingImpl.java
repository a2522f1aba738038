/*
 * Binds a six-slot view tree. sViewsWithIds puts three views at slots 3 to 5. Slot 2 is the
 * shimmer passed to the base, whose tag is then cleared through its field. Slots 0 and 1 are read
 * only to clear their tags. A rebind is queued at construction, and each pass just clears the
 * dirty flag.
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

public class FragmentChannelFollowerBindingImpl extends FragmentChannelFollowerBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362390, 3);
    sViewsWithIds.put(2131362749, 4);
    sViewsWithIds.put(2131362660, 5);
  }

  public FragmentChannelFollowerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private FragmentChannelFollowerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Base order differs from slot order: separatorView is slot 3, while shimmerLayout is slot 2.
    super(bindingComponent, root
        , (View) bindings[3]
        , (ShimmerFrameLayout) bindings[2]
        , (RecyclerView) bindings[5]
        , (ShimmerFrameLayout) bindings[4]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    // Depends on the super call having stored slot 2 in shimmerLayout.
    this.shimmerLayout.setTag(null);
    // links the root view to this binding
    root.setTag(2131362075, this);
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
   * The lock keeps this 64-bit read consistent with writes from invalidateAll and executeBindings.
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

    /**
     * Reports success for any id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
