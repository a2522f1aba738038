/*
 * Binds fragment_page_not_found. mapBindings reads the tree into a six-slot array using the five
 * ids below, and the private constructor casts them into the parent's text, shimmer and list
 * fields. The root in slot 0 is a NestedScrollView rather than a ConstraintLayout. Without
 * variables, executeBindings only clears mDirtyFlags.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnenex.R;

public class FragmentPageNotFoundBindingImpl extends FragmentPageNotFoundBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must equal the cast positions in the private constructor.
        sViewsWithIds.put(R.id.tvBackToSearch, 1);
        sViewsWithIds.put(R.id.tv_suggestion_title, 2);
        sViewsWithIds.put(R.id.shimmer_similar_channel, 3);
        sViewsWithIds.put(R.id.shimmer_similar_video, 4);
        sViewsWithIds.put(R.id.rv_similar, 5);
    }

    private long mDirtyFlags = -1L;

    public FragmentPageNotFoundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: five ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * The root cast is to NestedScrollView, so if the layout's root element changes type this
     * throws ClassCastException. The root's plain tag is nulled after mapping, and setRootTag then
     * records this binding on it.
     */
    private FragmentPageNotFoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[3]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero from construction until executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
