/*
 * Binds the gift payment success sheet's views into an 11-slot array using the id table, then
 * passes the chosen slots to the superclass constructor. The root gets tagged with this binding,
 * and invalidateAll marks the binding dirty. setVariable, onFieldChange and executeBindings write
 * no view, so the only state is the dirty flag word, which each method reads or writes under this
 * object's lock.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public class BottomSheetGiftPaymentSuccessBindingImpl extends BottomSheetGiftPaymentSuccessBinding {

    // View ids mapped to their binding indices.
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 10, and slot 0 holds the root, so the array size passed to
        // mapBindings is 10 + 1 = 11.
        sViewsWithIds.put(2131362382, 1);
        sViewsWithIds.put(2131362377, 2);
        sViewsWithIds.put(2131362991, 3);
        sViewsWithIds.put(2131362989, 4);
        sViewsWithIds.put(2131362003, 5);
        sViewsWithIds.put(2131363060, 6);
        sViewsWithIds.put(2131362965, 7);
        sViewsWithIds.put(2131363017, 8);
        sViewsWithIds.put(2131362995, 9);
        sViewsWithIds.put(2131363018, 10);
    }

    /**
     * Starts with every bit set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll narrows the value to 1.
     */
    public long dirtyFlags = -1L;

    public BottomSheetGiftPaymentSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // Index 0 of the mapped views is the layout's root.
    private BottomSheetGiftPaymentSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 5 as the ConstraintLayout and slots 2 and 1 as the two animation views, then
        // slots 4, 3, 8 and 10 as the text views, in the superclass parameter order.
        super(bindingComponent, root
                , (ConstraintLayout) bindings[5], (LottieAnimationView) bindings[2], (LottieAnimationView) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[10]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under that tag id, so the root view leads back to its
        // binding object.
        root.setTag(2131362075, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, and the single low bit here stands for a full
            // rebind.
            dirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so scheduling the rebind never happens while holding
        // this object's monitor.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view is written, so clearing the flags is the whole rebind, after which
            // hasPendingBindings returns false.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted and discards the value, so nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
