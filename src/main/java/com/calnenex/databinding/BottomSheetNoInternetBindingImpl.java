/*
 * Maps the no-internet sheet into a 5-slot array and hands the message and retry text views to the
 * abstract binding. It then clears the root's tag, tags the root with this binding and calls
 * invalidateAll. Because no variables or observed fields exist, the dirty flag word is the only
 * state, and each read and write of it happens under this object's lock.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BottomSheetNoInternetBindingImpl extends BottomSheetNoInternetBinding {

    // View ids mapped to their binding indices.
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are keyed, plus slot 0 for the root, which gives the size 5.
        sViewsWithIds.put(2131362432, 1);
        sViewsWithIds.put(2131363060, 2);
        sViewsWithIds.put(2131362925, 3);
        sViewsWithIds.put(2131363068, 4);
    }

    /**
     * Every bit set at first, so pending bindings are reported immediately.
     */
    public long dirtyFlags = -1L;

    public BottomSheetNoInternetBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Index 0 of the mapped views is the layout's root.
    private BottomSheetNoInternetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes messageText and slot 4 becomes retryText.
        super(bindingComponent, root
                , (TextView) bindings[3], (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Makes the root view point back to this binding under that tag id.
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
            // A single bit marks a full rebind, and nonzero means pending.
            dirtyFlags = 0x1L;
        }
        // Called after leaving the synchronized block, so the lock is not held while scheduling.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the entire rebind, with no view touched.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is reported as handled, and the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so a field change never schedules a rebind.
        return false;
    }
}
