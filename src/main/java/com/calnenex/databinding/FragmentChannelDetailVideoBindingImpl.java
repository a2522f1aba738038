/*
 * Builds this binding from an eight-slot array. Slots 5 to 7 come from sViewsWithIds and fill the
 * base fields. Slots 0 to 4, a ConstraintLayout and four LinearLayouts, are read only to clear
 * their tags. Construction then marks the binding dirty, and each executeBindings pass just resets
 * that flag.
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

public class FragmentChannelDetailVideoBindingImpl extends FragmentChannelDetailVideoBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362689, 5);
    sViewsWithIds.put(2131362754, 6);
    sViewsWithIds.put(2131362757, 7);
  }

  public FragmentChannelDetailVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots cover indices 0 to 7; a smaller count would leave slot 7 out of range.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private FragmentChannelDetailVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (RecyclerView) bindings[5]
        , (ShimmerFrameLayout) bindings[6]
        , (ShimmerFrameLayout) bindings[7]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    ((LinearLayout) bindings[2]).setTag(null);
    ((LinearLayout) bindings[3]).setTag(null);
    ((LinearLayout) bindings[4]).setTag(null);
    // links the root view to this binding
    root.setTag(2131362075, this);
    // The flag becomes 1 and a rebind is requested only after the root points back to this
    // binding.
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

  /**
   * Clearing the flag to zero is all a pass does, which makes hasPendingBindings return false
   * afterwards.
   */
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
