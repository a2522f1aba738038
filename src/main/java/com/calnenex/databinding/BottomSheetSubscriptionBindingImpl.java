/*
 * Maps the subscription sheet into eleven slots and passes six of them to the parent: slot 5 as
 * the inner ConstraintLayout, 2 as the header image, 9 as the list, and 3, 8 and 10 as label,
 * price and tvSingUp. Slot 0, a second ConstraintLayout, is the root whose tag is cleared. From
 * then on only the dirty flag changes: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings zeroes it.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding implementation for the subscription bottom sheet layout.
 */
public class BottomSheetSubscriptionBindingImpl extends BottomSheetSubscriptionBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ten ids occupy slots 1 to 10 and the root takes 0, giving the eleven slots requested
        // below.
        sViewsWithIds.put(2131362389, 1);
        sViewsWithIds.put(2131362341, 2);
        sViewsWithIds.put(2131362904, 3);
        sViewsWithIds.put(2131362958, 4);
        sViewsWithIds.put(2131361978, 5);
        sViewsWithIds.put(2131362385, 6);
        sViewsWithIds.put(2131362997, 7);
        sViewsWithIds.put(2131363001, 8);
        sViewsWithIds.put(2131362681, 9);
        sViewsWithIds.put(2131363044, 10);
    }

    public BottomSheetSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private BottomSheetSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two ConstraintLayouts exist here, slot 5 and the root in slot 0; confusing them would
        // not fail the cast and would expose the wrong container.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);

        // tag the root view with this binding
        root.setTag(2131362075, this);
        // Resets the flag from all bits set to 0x1 and queues the first rebind.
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
     * Reads the flag under the instance lock, so a value set in invalidateAll is seen here.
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
     * Ignores the value and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Returns false, so no observed change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
