/*
 * Maps the offline download restriction sheet into a 5-slot array, then passes the icon image and
 * OK text view to the abstract binding. The constructor clears the root's tag, records this
 * binding on the root and calls invalidateAll. The binding's only state is the dirty flag word,
 * which each override reads or writes while holding this object's lock. executeBindings clears it
 * without touching any view.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BottomSheetOfflineDownloadRestrictionBindingImpl extends BottomSheetOfflineDownloadRestrictionBinding {

    // View ids mapped to their binding indices.
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 4 and slot 0 holds the root, so 5 slots are requested.
        sViewsWithIds.put(2131362249, 1);
        sViewsWithIds.put(2131362980, 2);
        sViewsWithIds.put(2131362925, 3);
        sViewsWithIds.put(2131363072, 4);
    }

    /**
     * Initialised with all bits set, so the binding is pending from construction.
     */
    public long dirtyFlags = -1L;

    public BottomSheetOfflineDownloadRestrictionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Index 0 of the mapped views is the layout's root.
    private BottomSheetOfflineDownloadRestrictionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is iconImage and slot 4 is okText, in constructor order.
        super(bindingComponent, root
                , (ImageView) bindings[1], (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under that tag id.
        root.setTag(2131362075, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The low bit marks a full rebind, and any nonzero value is pending.
            dirtyFlags = 0x1L;
        }
        // Runs outside the lock, so scheduling a rebind never holds this object's monitor.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No views are written, so a rebind consists only of this reset.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports that no field change needs a rebind.
        return false;
    }
}
