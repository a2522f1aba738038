/*
 * Locates the awards views by id and passes the RecyclerView to FragmentAwardsBinding. The 3-slot
 * array from mapBindings holds the root in slot 0, found by tag, and the id-mapped views in slots
 * 1 and 2. Slot 1 is mapped but not stored. The dirty flag follows the usual cycle: set by
 * invalidateAll, cleared by executeBindings, read by hasPendingBindings.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentAwardsBindingImpl extends FragmentAwardsBinding  {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;

    // view ids mapped to their binding indices
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // For example, the view with the second id lands in slot 2 and becomes recyclerView
        // through the super call.
        sparseIntArray.put(2131363060, 1);
        viewsWithIds.put(2131362654, 2);
    }

    public FragmentAwardsBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, viewsWithIds));
    }

    private FragmentAwardsBindingImpl(DataBindingComponent component, View view, Object[] views) {
        super(component, view, (RecyclerView) views[2]);

        ((ConstraintLayout) views[0]).setTag(null);
        // Attaches this binding to the root view under a fixed key for later lookup.
        view.setTag(2131362075, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return  this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, any id returns true and the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
