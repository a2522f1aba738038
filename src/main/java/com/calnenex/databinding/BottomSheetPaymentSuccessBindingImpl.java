/*
 * Maps the payment success sheet into a 5-slot array and passes two animation views and two text
 * views to the abstract binding. It then clears the root's tag, tags the root with this binding
 * and marks itself dirty. The dirty flag word is the only state and is read or written under this
 * object's lock. hasPendingBindings stays true from construction until executeBindings clears it.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public class BottomSheetPaymentSuccessBindingImpl extends BottomSheetPaymentSuccessBinding {

    // View ids mapped to their binding indices.
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are keyed and slot 0 is the root, so mapBindings below is told 5.
        sViewsWithIds.put(2131362382, 1);
        sViewsWithIds.put(2131362377, 2);
        sViewsWithIds.put(2131362991, 3);
        sViewsWithIds.put(2131362989, 4);
    }

    /**
     * Every bit set at first, so hasPendingBindings is true before any call.
     */
    public long dirtyFlags = -1L;

    public BottomSheetPaymentSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Index 0 of the mapped views is the layout's root.
    private BottomSheetPaymentSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes animationView, slot 1 backgroundAnimationView, slot 4 descriptionText and
        // slot 3 titleText, following the superclass parameter order.
        super(bindingComponent, root
                , (LottieAnimationView) bindings[2], (LottieAnimationView) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Records this binding on the root view under that tag id.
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
            // A single bit stands for a full rebind, and any nonzero value means pending.
            dirtyFlags = 0x1L;
        }
        // The lock is released before the rebind is requested, so scheduling happens outside it.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing to 0 is the whole rebind, with no view values applied.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so changes never dirty the binding.
        return false;
    }
}
