/*
 * Creates the audio and subtitle binding from a six-slot array. Slot 0 is the root, a
 * NestedScrollView in this layout, and slots 1 to 5 are filled by id from sViewsWithIds. All five
 * mapped views are handed to the parent and the root is tagged with the binding. The binding
 * starts dirty until executeBindings clears the flag.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class BottomSheetAudioSubTitleBindingImpl extends BottomSheetAudioSubTitleBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362886, 1);
        sViewsWithIds.put(2131362653, 2);
        sViewsWithIds.put(2131362239, 3);
        sViewsWithIds.put(2131363042, 4);
        sViewsWithIds.put(2131362680, 5);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;


    public BottomSheetAudioSubTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    /**
     * Slot 3 becomes guideline, 2 subtitleList, 5 audioList, 1 subtitleTitle and 4 audioTitle.
     */
    private BottomSheetAudioSubTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Guideline) bindings[3]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        ((NestedScrollView) bindings[0]).setTag(null);
        // tag the root view with this binding
        root.setTag(2131362075, this);
        // A new binding therefore reports pending bindings until its first execution.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Written under the lock shared with hasPendingBindings and executeBindings.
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

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the work, since nothing is bound to the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false keeps field changes from requesting a rebind.
        return false;
    }
}
