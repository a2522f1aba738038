/*
 * Data binding class for the video detail player control layout. It maps 24 view ids to slots in
 * the bindings array and passes slot 0, the root ConstraintLayout, to the superclass. It tracks
 * pending work in mDirtyFlags: the constructor tags the root view with this binding and calls
 * invalidateAll, which sets the flag and requests a rebind. executeBindings later clears the flag,
 * and hasPendingBindings reports whether it is still non-zero.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnenex.R;

public class VideoDetailCustomPlayerControlBindingImpl extends VideoDetailCustomPlayerControlBinding {

    /**
     * Keys are view resource ids and values are their slots in the array that mapBindings fills.
     * The slots run from 1 to 24 because slot 0 holds the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362277, 1);
        sViewsWithIds.put(2131363005, 2);
        sViewsWithIds.put(2131362294, 3);
        sViewsWithIds.put(2131361977, 4);
        sViewsWithIds.put(2131362186, 5);
        sViewsWithIds.put(2131362179, 6);
        sViewsWithIds.put(2131362166, 7);
        sViewsWithIds.put(2131361984, 8);
        sViewsWithIds.put(2131362033, 9);
        sViewsWithIds.put(2131362343, 10);
        sViewsWithIds.put(2131362959, 11);
        sViewsWithIds.put(2131362034, 12);
        sViewsWithIds.put(2131362344, 13);
        sViewsWithIds.put(2131362183, 14);
        sViewsWithIds.put(2131362855, 15);
        sViewsWithIds.put(2131362422, 16);
        sViewsWithIds.put(2131363058, 17);
        sViewsWithIds.put(2131361972, 18);
        sViewsWithIds.put(2131362181, 19);
        sViewsWithIds.put(2131362932, 20);
        sViewsWithIds.put(2131362162, 21);
        sViewsWithIds.put(2131362317, 22);
        sViewsWithIds.put(2131361921, 23);
        sViewsWithIds.put(2131362331, 24);
    }

    public VideoDetailCustomPlayerControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array size: slot 0 for the root plus the 24 entries of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private VideoDetailCustomPlayerControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);

        rootLayout.setTag(null);

        // The R.id.dataBinding tag lets this binding be looked up again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Marks the binding dirty and schedules a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 1 is the only bit this class sets, and any non-zero value counts as pending in
            // hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flushes all pending changes.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flags are reset; no view is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps no value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
