/*
 * Fills FragmentVideoRelatedBinding's three view fields from the inflated layout and keeps a
 * pending-rebind flag. mapBindings places view_all, shimmer and recycler_view at slots 1 to 3 of a
 * four-slot array using sViewsWithIds. The private constructor passes those slots to the
 * superclass in order and clears the tag on the root ConstraintLayout in slot 0. mDirtyFlags is
 * set by invalidateAll and cleared by executeBindings under the object's lock.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnenex.R;

public class FragmentVideoRelatedBindingImpl extends FragmentVideoRelatedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_all, 1);
        sViewsWithIds.put(R.id.shimmer, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    private long mDirtyFlags = -1L;

    public FragmentVideoRelatedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three mapped ids, so the largest usable index is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentVideoRelatedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the indices in sViewsWithIds; for example, slot 2 comes from the
        // shimmer id and must be a ShimmerFrameLayout.
        super(bindingComponent, root
                , (android.widget.TextView) bindings[1]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts and discards any variable, because the class has no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, this only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}
