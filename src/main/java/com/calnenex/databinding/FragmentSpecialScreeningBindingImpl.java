/*
 * Builds the binding for the fragment_special_screening layout by walking the view tree once
 * through mapBindings into a 4-slot array, where slots 2 and 3 come from the ids in sViewsWithIds
 * and slots 0 and 1 from view tags. The private constructor passes slots 2 and 3 to the base
 * class, clears the tags on slots 0 and 1, tags the root with this binding and marks it dirty.
 * With no variables, the flag methods only record whether a rebind is pending.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentSpecialScreeningBindingImpl extends FragmentSpecialScreeningBinding {

    /**
     * Maps two view ids to slots 2 and 3, which become recyclerView and shimmerLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362679, 2);
        sViewsWithIds.put(2131362755, 3);
    }
    public long mDirtyFlags = -1L;
    public FragmentSpecialScreeningBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the highest slot, 3, plus one; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    /**
     * Slots 0 and 1 get no fields and are cast only to clear their tags, so those casts must still
     * match the view classes in the layout or construction throws ClassCastException.
     */
    private FragmentSpecialScreeningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        // tag the root view with this binding
        root.setTag(2131362075, this);
        // Schedules a first pass, which only clears mDirtyFlags.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction until the first executeBindings and again after each
            // invalidateAll.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change triggers a rebind.
        return false;
    }
}
