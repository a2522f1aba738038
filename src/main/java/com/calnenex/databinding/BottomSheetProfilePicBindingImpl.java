/*
 * Maps the profile picture sheet into a 10-slot array and hands three of the slots, all
 * ConstraintLayouts, to the abstract binding. It then clears the root's tag, stores itself on the
 * root and marks itself dirty. The dirty flag word is the whole state and is touched only inside
 * blocks synchronized on this object. Setting it requests a rebind, and executeBindings resets it
 * without writing to any view.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BottomSheetProfilePicBindingImpl extends BottomSheetProfilePicBinding {

    // View ids mapped to their binding indices.
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids cover slots 1 to 9 and slot 0 is the root, so mapBindings is asked for 10 slots.
        sViewsWithIds.put(2131363060, 1);
        sViewsWithIds.put(2131363131, 2);
        sViewsWithIds.put(2131362738, 3);
        sViewsWithIds.put(2131362260, 4);
        sViewsWithIds.put(2131362440, 5);
        sViewsWithIds.put(2131362736, 6);
        sViewsWithIds.put(2131362259, 7);
        sViewsWithIds.put(2131362630, 8);
        sViewsWithIds.put(2131362309, 9);
    }

    /**
     * Starts with all bits set, reading as pending before invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public BottomSheetProfilePicBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Index 0 of the mapped views is the layout's root.
    private BottomSheetProfilePicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 becomes removePhotoLayout, slot 6 choosePhotoLayout and slot 3 takePhotoLayout,
        // in the superclass parameter order.
        super(bindingComponent, root
                , (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the root view lead back to this binding under that tag id.
        root.setTag(2131362075, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The low bit marks a full rebind, and any nonzero value is pending.
            dirtyFlags = 0x1L;
        }
        // Invoked after the synchronized block, so the rebind is scheduled without holding the
        // lock.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Since nothing is written to the views, this reset to 0 is the whole rebind.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as accepted, and the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // false means a field change never makes this binding dirty.
        return false;
    }
}
