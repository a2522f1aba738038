/*
 * Locates the see-all views and passes them to FragmentBulkPurchaseSeeAllBinding. mapBindings
 * returns 3 slots: slot 0 is the root ConstraintLayout found by tag, slot 1 the empty-state view
 * and slot 2 the RecyclerView, both found by id. The constructor clears the root's tag, stores the
 * binding on the root view and marks it dirty until executeBindings runs.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentBulkPurchaseSeeAllBindingImpl extends FragmentBulkPurchaseSeeAllBinding  {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    // view ids mapped to their binding indices
    static {
        // Slot 1 is passed as the second view argument and slot 2 as the first, matching the
        // parent's parameter order.
        viewsWithIds.put(2131362861, 1);
        viewsWithIds.put(2131362656, 2);
    }

    public FragmentBulkPurchaseSeeAllBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, viewsWithIds));
    }

    private FragmentBulkPurchaseSeeAllBindingImpl(DataBindingComponent component, View view, Object[] views) {
        super(component, view, (RecyclerView) views[2], (View) views[1]);

        ((ConstraintLayout) views[0]).setTag(null);
        // Stores this binding on the root view under a fixed key for later lookup.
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
        // Any variable id is reported as handled; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
