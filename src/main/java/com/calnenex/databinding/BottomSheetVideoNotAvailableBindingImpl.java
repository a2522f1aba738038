/*
 * Binds the video-not-available bottom sheet's views to a binding object that has no data
 * variables. The id table tells ViewDataBinding.mapBindings which array slot each view lands in.
 * The private constructor then hands the text view in slot 4 to the parent class, clears the
 * root's tag and registers itself on the root view. The dirtyFlags field tracks whether a rebind
 * is pending: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it,
 * all under the instance lock.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BottomSheetVideoNotAvailableBindingImpl extends BottomSheetVideoNotAvailableBinding  {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;

    // view ids mapped to their binding indices
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Slots 1 to 4 are filled by id; slot 0, the root, is not in the table and is located
        // through its layout tag instead.
        sparseIntArray.put(2131362362, 1);
        viewsWithIds.put(2131363093, 2);
        viewsWithIds.put(2131362925, 3);
        viewsWithIds.put(2131363022, 4);
    }

    public BottomSheetVideoNotAvailableBindingImpl(DataBindingComponent component, View view) {
        // Asks for 5 slots, one more than the highest index in viewsWithIds, so index 4 fits.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewsWithIds));
    }

    private BottomSheetVideoNotAvailableBindingImpl(DataBindingComponent component, View view, Object[] views) {
        super(component, view, (TextView) views[4]);

        ConstraintLayout layout = (ConstraintLayout) views[0];
        layout.setTag(null);

        // Stores this binding on the root view under a fixed key so the binding can be retrieved
        // from the view later.
        view.setTag(2131362075, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id is reported as handled and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
