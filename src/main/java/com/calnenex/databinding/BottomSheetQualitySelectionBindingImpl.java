/*
 * Maps the inflated quality selection views into seven slots and hands slots 6, 4 and 1 to the
 * parent as check box, list and anchor view. After that it keeps only a dirty flag. invalidateAll
 * sets the flag, hasPendingBindings reports it and executeBindings clears it; no view is written
 * during a rebind.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding implementation for the quality selection bottom sheet layout.
 */
public class BottomSheetQualitySelectionBindingImpl extends BottomSheetQualitySelectionBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 has no entry here because mapBindings puts the root view there.
        sViewsWithIds.put(2131362763, 1);
        sViewsWithIds.put(2131362972, 2);
        sViewsWithIds.put(2131362101, 3);
        sViewsWithIds.put(2131362669, 4);
        sViewsWithIds.put(2131362102, 5);
        sViewsWithIds.put(2131361969, 6);
    }

    public BottomSheetQualitySelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover the root at 0 plus ids at 1 to 6; a smaller size would fail when slot
        // 6 is written.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private BottomSheetQualitySelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root
            , (AppCompatCheckBox) bindings[6]
            , (RecyclerView) bindings[4]
            , (View) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);

        // tag the root view with this binding
        root.setTag(2131362075, this);
        // Field initializers have already set every flag bit by this point; this call narrows the
        // flag to 0x1 and schedules the first rebind.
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
     * Stores nothing and returns true for every variable id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Returning false means no field change ever marks the binding dirty; with a local field count
     * of zero none is registered anyway.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
