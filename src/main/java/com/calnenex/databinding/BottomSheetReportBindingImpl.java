/*
 * Resolves the report sheet's views into a nine-slot array and hands the typed ones to the parent.
 * It then clears the tags on the LinearLayout root and the ConstraintLayout container. From then
 * on it tracks only a dirty flag, which invalidateAll sets and executeBindings clears.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding implementation for the report bottom sheet layout.
 */
public class BottomSheetReportBindingImpl extends BottomSheetReportBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Neither slot 0 nor slot 1 appears here, so mapBindings fills both from view tags, and
        // both views have their tags cleared below.
        sViewsWithIds.put(2131361931, 2);
        sViewsWithIds.put(2131363060, 3);
        sViewsWithIds.put(2131363131, 4);
        sViewsWithIds.put(2131362675, 5);
        sViewsWithIds.put(2131362239, 6);
        sViewsWithIds.put(2131362894, 7);
        sViewsWithIds.put(2131362885, 8);
    }

    public BottomSheetReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 9 must exceed the highest slot listed above, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private BottomSheetReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the ConstraintLayout container and slot 0 the LinearLayout root. If the
        // layout's view types change, these casts throw ClassCastException at construction.
        super(bindingComponent, root
            , (View) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            );
        // Tag clearing happens only after super has stored the fields, since rootLayout is read
        // from this.
        this.rootLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);

        // tag the root view with this binding
        root.setTag(2131362075, this);
        // Runs last so the flag goes from the initializer's all-ones value to 0x1 only after the
        // views are wired.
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
     * Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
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

    /**
     * Only clears the flag; no view value is pushed.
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
