/*
 * Creates the category sheet binding from an eight-slot array. Slot 0 is the root, a LinearLayout
 * here, and slots 1 to 7 are filled by id from sViewsWithIds. Slots 4, 3, 7, 6 and 1 become the
 * parent's container, list, title, subtitle and count fields. The root is tagged with the binding,
 * which starts dirty until executeBindings clears the flag.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class BottomSheetCategoryBindingImpl extends BottomSheetCategoryBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363060, 1);
        sViewsWithIds.put(2131363131, 2);
        sViewsWithIds.put(2131362657, 3);
        sViewsWithIds.put(2131361973, 4);
        sViewsWithIds.put(2131362239, 5);
        sViewsWithIds.put(2131362907, 6);
        sViewsWithIds.put(2131362885, 7);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;


    public BottomSheetCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus seven id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    /**
     * For example, the view mapped to slot 1 becomes countText and the one at slot 7 becomes
     * titleText.
     */
    private BottomSheetCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // tag the root view with this binding
        root.setTag(2131362075, this);
        // Runs last, so a fresh binding reports pending bindings until its first execution.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules execution instead of running it inline.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any non-zero flag counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the work; no view is updated.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false keeps field changes from requesting a rebind.
        return false;
    }
}
