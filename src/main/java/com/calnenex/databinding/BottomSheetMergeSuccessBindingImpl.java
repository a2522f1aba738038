/*
 * Fills a 4-slot array from the merge success sheet's view tree, of which only slot 3 becomes the
 * superclass field actionText. The constructor then clears the root's tag, tags the root with this
 * binding and calls invalidateAll. The dirty flag word is the binding's only state and is read or
 * written solely under this object's lock, so hasPendingBindings turns false only after
 * executeBindings.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BottomSheetMergeSuccessBindingImpl extends BottomSheetMergeSuccessBinding {

    // View ids mapped to their binding indices.
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are keyed and slot 0 is the root, giving the 4 used by mapBindings.
        sViewsWithIds.put(2131362382, 1);
        sViewsWithIds.put(2131362877, 2);
        sViewsWithIds.put(2131362969, 3);
    }

    /**
     * All bits are set at construction, which reads as pending straight away.
     */
    public long dirtyFlags = -1L;

    public BottomSheetMergeSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Index 0 of the mapped views is the layout's root.
    private BottomSheetMergeSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one text view handed up is slot 3, assigned to actionText.
        super(bindingComponent, root
                , (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Links the root view to this binding under that tag id.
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
            // The single bit marks a full rebind, and any nonzero value is pending.
            dirtyFlags = 0x1L;
        }
        // The lock is released before requesting the rebind, so scheduling never holds it.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // This reset is the whole rebind, because no view is updated.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and drops the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
