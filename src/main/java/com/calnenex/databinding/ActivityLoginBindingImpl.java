/*
 * Creates the login binding by letting mapBindings fill a five-slot array from the root. Slot 0 is
 * the root, and slots 1 to 4 come from the ids in sViewsWithIds; these slots are handed to the
 * parent constructor by position. Construction ends by tagging the root with the binding and
 * flagging it dirty. executeBindings only clears that flag, because nothing is bound.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362278, 1);
        sViewsWithIds.put(2131362861, 2);
        sViewsWithIds.put(2131362275, 3);
        sViewsWithIds.put(2131362224, 4);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;


    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    /**
     * Slot 4 becomes container, 3 logoImage, 1 backgroundImage and 2 toolbar, so any renumbering
     * in sViewsWithIds must be matched here.
     */
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[4]
            , (AppCompatImageView) bindings[3]
            , (ImageView) bindings[1]
            , (Toolbar) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // tag the root view with this binding
        root.setTag(2131362075, this);
        // Leaves mDirtyFlags at 0x1, so a fresh binding reports pending bindings until its first
        // execution.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the rebind after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that executeBindings uses to clear the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is assigned to views; resetting to 0 is what ends the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field can trigger a rebind.
        return false;
    }
}
