/*
 * Creates the fragment_home binding: mapBindings places the views into a ten-slot array by id, and
 * the private constructor casts slots 1 to 9, in ascending order, to the parent's nine views. Slot
 * 0 is the root ConstraintLayout, whose tag is cleared. Because no variables exist, the dirty flag
 * is set on creation and cleared by the first bind pass without touching any view.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnenex.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Field names do not always match the ids: R.id.sidefilter_filter goes to slot 3, which
        // becomes categoryFilterView, and R.id.txt_sort_by goes to slot 5, which becomes
        // sortByView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.filter_layout, 2);
        sViewsWithIds.put(R.id.sidefilter_filter, 3);
        sViewsWithIds.put(R.id.category_text, 4);
        sViewsWithIds.put(R.id.txt_sort_by, 5);
        sViewsWithIds.put(R.id.sort_by_text, 6);
        sViewsWithIds.put(R.id.shimmer_layout, 7);
        sViewsWithIds.put(R.id.secondary_shimmer_layout, 8);
        sViewsWithIds.put(R.id.video_recycler_view, 9);
    }

    /**
     * Starts fully dirty so the binding counts as pending before it is initialised.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: one for the root plus nine ids, with 9 as the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match each view's actual class in the layout; a mismatch throws
        // ClassCastException here during construction.
        super(bindingComponent, root
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[7]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Makes the binding retrievable from the root view's tag.
        setRootTag(root);
        // Flags the binding and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit this binding uses.
            mDirtyFlags = 0x1L;
        }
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so the bind pass reduces to resetting the
            // flag.
            mDirtyFlags = 0;
        }
    }
}
