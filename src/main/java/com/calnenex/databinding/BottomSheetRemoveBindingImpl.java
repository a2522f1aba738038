/*
 * Builds the remove sheet binding from a four-slot array filled by mapBindings. Slot 3 becomes the
 * message text and slot 0, the root, becomes layoutRemove. After construction only a dirty flag
 * remains as state: invalidateAll sets it and requests a rebind, and executeBindings clears it
 * without changing any view.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binding implementation for the remove bottom sheet layout.
 */
public class BottomSheetRemoveBindingImpl extends BottomSheetRemoveBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362972, 1);
        sViewsWithIds.put(2131362100, 2);
        sViewsWithIds.put(2131363022, 3);
    }

    public BottomSheetRemoveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots hold the root at 0 and the three ids at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private BottomSheetRemoveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order of root, message, container, then component.
        super(root
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , bindingComponent
            );
        // layoutRemove is slot 0, the root itself, so this clears the tag mapBindings used to
        // place the root.
        this.layoutRemove.setTag(null);

        // tag the root view with this binding
        root.setTag(2131362075, this);
        // Drops the all-ones flag set by the field initializer to 0x1 and schedules the first
        // rebind.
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
     * True from construction until executeBindings runs, since invalidateAll leaves the flag at
     * 0x1.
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
     * Every id is accepted and ignored.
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
