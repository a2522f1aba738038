/*
 * Maps the screen restriction views into six slots, passes slot 2 as the lock image and slot 5 as
 * the message to the parent, and clears the root's tag. The only state afterwards is mDirtyFlags.
 * invalidateAll sets it to 0x1 and requests a rebind, hasPendingBindings reports it, and
 * executeBindings zeroes it without touching the views.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binding implementation for the screen restriction bottom sheet layout.
 */
public class BottomSheetScreenRestrictionBindingImpl extends BottomSheetScreenRestrictionBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots run 1 to 5 with the root taking 0, so the array passed to mapBindings needs six
        // entries.
        sViewsWithIds.put(2131362379, 1);
        sViewsWithIds.put(2131362302, 2);
        sViewsWithIds.put(2131363060, 3);
        sViewsWithIds.put(2131362924, 4);
        sViewsWithIds.put(2131363073, 5);
    }

    public BottomSheetScreenRestrictionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private BottomSheetScreenRestrictionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 must be an ImageView and slot 5 a TextView in the layout, or the casts throw when
        // the sheet is created.
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);

        // tag the root view with this binding
        root.setTag(2131362075, this);
        // Called after the root is tagged, so the first rebind request refers to a fully wired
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

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns true for any id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * No observed field exists, so a change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
