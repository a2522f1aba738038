/*
 * Builds the merge sheet's binding from an 18-slot array, with a NestedScrollView at slot 0. It
 * passes eleven views, among them the OTP input, to the superclass and clears the tags of
 * clOtpView and the root. It then records itself on the root and marks itself dirty. The only
 * state is the dirty flag word: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and both hold this object's lock.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnenex.otpcustomview.otpedittext.OtpTextView;

public class BottomSheetMergeBindingImpl extends BottomSheetMergeBinding {

    // View ids mapped to their binding indices.
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Keys start at slot 2, so besides slot 0 (the root), slot 1 has no id in this table.
        sViewsWithIds.put(2131363126, 2);
        sViewsWithIds.put(2131361987, 3);
        sViewsWithIds.put(2131362328, 4);
        sViewsWithIds.put(2131362967, 5);
        sViewsWithIds.put(2131362969, 6);
        sViewsWithIds.put(2131362239, 7);
        sViewsWithIds.put(2131362894, 8);
        sViewsWithIds.put(2131362968, 9);
        sViewsWithIds.put(2131362329, 10);
        sViewsWithIds.put(2131362970, 11);
        sViewsWithIds.put(2131362985, 12);
        sViewsWithIds.put(2131362995, 13);
        sViewsWithIds.put(2131362585, 14);
        sViewsWithIds.put(2131362005, 15);
        sViewsWithIds.put(2131363026, 16);
        sViewsWithIds.put(2131362916, 17);
    }

    /**
     * Every bit set at first, so hasPendingBindings is true until a rebind clears it.
     */
    public long dirtyFlags = -1L;

    public BottomSheetMergeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is one past the highest keyed slot, 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    // Index 0 of the mapped views is the layout's root.
    private BottomSheetMergeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In parameter order: slots 3, 1 and 15 are the three ConstraintLayouts, slot 14 is the
        // OtpTextView, slots 8, 17, 9, 6, 13 and 16 are the text views, and slot 2 is a plain
        // View.
        super(bindingComponent, root
                , (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[15], (OtpTextView) bindings[14], (TextView) bindings[8], (TextView) bindings[17], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[13], (TextView) bindings[16], (View) bindings[2]);
        // The tag is cleared here and on the root only after the superclass constructor has
        // assigned the fields.
        clOtpView.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        // Leaves a pointer from the root view back to this binding under that tag id.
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
            // The low bit is the single full-rebind marker, and any nonzero value reads as
            // pending.
            dirtyFlags = 0x1L;
        }
        // Requested after the lock is released, so scheduling happens outside the monitor.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is copied into the views, so a rebind is just this reset to 0.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, and the value is not kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so a change never dirties the binding.
        return false;
    }
}
