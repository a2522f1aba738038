/*
 * Maps the logout sheet's views into a 6-slot array, then passes three text views to the abstract
 * binding. After that it tags the root with this binding and marks everything dirty. No variables
 * or observed fields exist, so all state lives in the dirty flag word, which each override touches
 * only under this object's lock. A rebind does no more than reset that word.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BottomSheetLogoutBindingImpl extends BottomSheetLogoutBinding {

    // View ids mapped to their binding indices.
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 through 5, and slot 0 is the root, which makes the 6 passed to
        // mapBindings.
        sViewsWithIds.put(2131363060, 1);
        sViewsWithIds.put(2131362925, 2);
        sViewsWithIds.put(2131362239, 3);
        sViewsWithIds.put(2131362894, 4);
        sViewsWithIds.put(2131362964, 5);
    }

    /**
     * Initialised with every bit set, so pending bindings are reported from the moment the object
     * exists.
     */
    public long dirtyFlags = -1L;

    public BottomSheetLogoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Index 0 of the mapped views is the layout's root.
    private BottomSheetLogoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is confirmButton, slot 2 is messageText and slot 5 is cancelButton, in the order
        // the superclass constructor expects.
        super(bindingComponent, root
                , (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view under that tag id.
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
            // One bit is enough because there is only a full rebind, and any nonzero value means
            // work is pending.
            dirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so scheduling does not run under this object's
        // lock.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing to 0 completes the rebind, since nothing is pushed to views.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // false means no field change ever marks this binding dirty.
        return false;
    }
}
