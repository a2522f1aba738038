/*
 * Resolves the time stamp sheet into four slots, hands slots 3, 1 and 2 to the parent as list,
 * cancel and save, and clears the tag on the NestedScrollView root. After that only mDirtyFlags
 * changes. invalidateAll sets it to 0x1 and asks for a rebind, and executeBindings resets it
 * without writing to the views.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding implementation for the time stamp bottom sheet layout.
 */
public class BottomSheetTimeStampBindingImpl extends BottomSheetTimeStampBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root and slots 1 to 3 come from ids, so the array below has four entries.
        sViewsWithIds.put(2131363056, 1);
        sViewsWithIds.put(2131363057, 2);
        sViewsWithIds.put(2131362684, 3);
    }

    public BottomSheetTimeStampBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private BottomSheetTimeStampBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are both TextViews, and the cancel text must come before save to match the
        // parent.
        super(bindingComponent, root
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        ((NestedScrollView) bindings[0]).setTag(null);

        // tag the root view with this binding
        root.setTag(2131362075, this);
        // Lowers the flag from all bits set to 0x1 and queues the first rebind.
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
     * A rebind only resets the flag; the list and texts are left as they are.
     */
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
