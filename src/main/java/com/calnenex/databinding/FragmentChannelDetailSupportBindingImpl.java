/*
 * Binds a six-slot tree whose slot 0 is a NestedScrollView. sViewsWithIds places five views at
 * slots 1 to 5, and the constructor casts them into the base fields and clears slot 0's tag. The
 * dirty flag set at construction is cleared by the first executeBindings, which touches no view.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentChannelDetailSupportBindingImpl extends FragmentChannelDetailSupportBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362242, 1);
    sViewsWithIds.put(2131362323, 2);
    sViewsWithIds.put(2131362955, 3);
    sViewsWithIds.put(2131362311, 4);
    sViewsWithIds.put(2131362971, 5);
  }

  public FragmentChannelDetailSupportBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots hold indices 0 through 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private FragmentChannelDetailSupportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order is the base parameter order, not slot order: iconImage comes from slot 4 and
    // closeImage from slot 2.
    super(bindingComponent, root
        , (TextView) bindings[1]
        , (ImageView) bindings[4]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        );
    ((NestedScrollView) bindings[0]).setTag(null);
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

  @Override
  public final boolean hasPendingBindings() {
    // True while the flag is nonzero, for example 1 right after construction.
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
     * Returns true for every id without storing the value.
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
