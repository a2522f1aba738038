/*
 * Builds the stop casting binding from seven slots filled by mapBindings, passing slots 3, 5 and 6
 * as the stop casting, subtitle and title texts. After clearing the root's tag it starts the dirty
 * flag cycle. invalidateAll sets the flag to 0x1 and requests a rebind, hasPendingBindings reports
 * a nonzero flag, and executeBindings resets it to zero without writing any view.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binding implementation for the stop casting bottom sheet layout.
 */
public class BottomSheetStopCastingBindingImpl extends BottomSheetStopCastingBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Six ids fill slots 1 to 6, and with the root in slot 0 the array needs seven entries.
        sViewsWithIds.put(2131362356, 1);
        sViewsWithIds.put(2131363040, 2);
        sViewsWithIds.put(2131362911, 3);
        sViewsWithIds.put(2131362239, 4);
        sViewsWithIds.put(2131362976, 5);
        sViewsWithIds.put(2131363108, 6);
    }

    public BottomSheetStopCastingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private BottomSheetStopCastingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All three are TextViews, so a slot mix-up here would show the wrong text rather than
        // throw.
        super(bindingComponent, root
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);

        // tag the root view with this binding
        root.setTag(2131362075, this);
        // The field initializer has already set all 64 flag bits; this leaves just bit 0 set and
        // schedules a rebind.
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
     * Nothing is bound to views here, so a rebind only resets the flag.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Every variable id is accepted and dropped.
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
