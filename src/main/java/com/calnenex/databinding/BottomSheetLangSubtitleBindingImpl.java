/*
 * Maps the language and subtitle sheet's views into a 3-slot array and hands two text views to the
 * abstract binding, then tags the root and marks itself dirty. The binding declares no variables
 * or observed fields, so its state is just the dirty flag word, guarded by this object's lock.
 * invalidateAll sets the flag word and requests a rebind, and executeBindings only clears it.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BottomSheetLangSubtitleBindingImpl extends BottomSheetLangSubtitleBinding {

    // View ids mapped to their binding indices.
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only slots 1 and 2 are keyed, and slot 0 is the root, so mapBindings below is given a
        // size of 3.
        sViewsWithIds.put(2131362886, 1);
        sViewsWithIds.put(2131362887, 2);
    }

    /**
     * All bits set at first, so the binding reads as pending even before invalidateAll sets the
     * value to 1.
     */
    public long dirtyFlags = -1L;

    public BottomSheetLangSubtitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Index 0 of the mapped views is the layout's root.
    private BottomSheetLangSubtitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes languageText and slot 2 becomes subtitleText, following the constructor's
        // parameter order.
        super(bindingComponent, root
                , (TextView) bindings[1], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Keeps a link from the root view back to this binding under that tag id.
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
            // The low bit marks a full rebind, and any nonzero value makes hasPendingBindings
            // true.
            dirtyFlags = 0x1L;
        }
        // The rebind is requested only after the synchronized block ends, so the lock is not held
        // during scheduling.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is all a rebind does here, since no view value depends on a variable.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
