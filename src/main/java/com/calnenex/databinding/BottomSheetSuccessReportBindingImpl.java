/*
 * Resolves the report success sheet into three slots, passes slot 2 to the parent as the message
 * text and clears the root's tag. After that it tracks just a dirty flag. invalidateAll sets it to
 * 0x1 and requests a rebind, and executeBindings sets it back to zero without writing to any view.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binding implementation for the report success bottom sheet layout.
 */
public class BottomSheetSuccessReportBindingImpl extends BottomSheetSuccessReportBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The highest slot is 2, hence the size of three passed to mapBindings.
        sViewsWithIds.put(2131362358, 1);
        sViewsWithIds.put(2131363047, 2);
    }

    public BottomSheetSuccessReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private BottomSheetSuccessReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 must be a TextView and slot 0 a ConstraintLayout, or construction throws
        // ClassCastException.
        super(bindingComponent, root
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);

        // tag the root view with this binding
        root.setTag(2131362075, this);
        // Leaves only bit 0 of the flag set, down from all bits, and schedules the first rebind.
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
     * A nonzero flag means a rebind is still owed.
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
