/*
 * Resolves the settings sheet into a three-slot array, hands slot 2 to the parent as the settings
 * list and clears the tag on the NestedScrollView root. After that it keeps only a dirty flag.
 * invalidateAll raises the flag and requests a rebind, and executeBindings lowers it and writes
 * nothing to the views.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding implementation for the settings bottom sheet layout.
 */
public class BottomSheetSettingsBindingImpl extends BottomSheetSettingsBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The root fills slot 0, so the highest slot, 2, fixes the array size at three.
        sViewsWithIds.put(2131363095, 1);
        sViewsWithIds.put(2131362673, 2);
    }

    public BottomSheetSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private BottomSheetSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 has to be a RecyclerView, and slot 0, the root, a NestedScrollView.
        super(bindingComponent, root
            , (RecyclerView) bindings[2]
            );
        ((NestedScrollView) bindings[0]).setTag(null);

        // tag the root view with this binding
        root.setTag(2131362075, this);
        // Moves the flag from the initializer's all-ones value to 0x1 and queues the first rebind.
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
     * Stays true after each invalidateAll until executeBindings has run.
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
