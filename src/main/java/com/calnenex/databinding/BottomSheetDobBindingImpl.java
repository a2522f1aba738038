/*
 * Builds the date-of-birth binding: mapBindings fills seven slots with the root and six id-marked
 * views, and four of them become the base fields. A guideline and a divider are only cast. The
 * shared dirty-flag word is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, all under the object's lock.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

public class BottomSheetDobBindingImpl extends BottomSheetDobBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131363060, 1);
        sViewsWithIds.put(2131363131, 2);
        sViewsWithIds.put(2131362077, 3);
        sViewsWithIds.put(2131362239, 4);
        sViewsWithIds.put(2131362907, 5);
        sViewsWithIds.put(2131362885, 6);
    }

    public BottomSheetDobBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 for the root and indexes 1 to 6 from the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private BottomSheetDobBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is datePicker, 6 dateLabel, 5 saveButton and 1 cancelButton; a view of the wrong
        // type in any slot throws ClassCastException here.
        super(bindingComponent, root
            , (DatePicker) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        // views without a field of their own are only type-checked
        Guideline guideline = (Guideline) bindings[4];
        // The cast to View passes for any view in slot 2.
        View dividerView = (View) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // tags the root view with this binding
        root.setTag(2131362075, this);
        // Turns the all-ones initial flags into 0x1 and requests a rebind.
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
            // Returns true while the flags are non-zero, that is, between invalidateAll and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this returns false.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        // Stores nothing; the result is true for any id.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is no expression work to do, so only the flags are reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
