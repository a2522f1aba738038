/*
 * Builds the casting sheet binding. mapBindings fills a seven-slot array with the root at 0 and
 * six id-mapped views at 1 to 6. The private constructor passes slots 5, 4 and 6 to the parent as
 * the two animations and the title. The root is tagged with the binding and the dirty flag is set,
 * to be cleared by executeBindings.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

public class BottomSheetCastingBindingImpl extends BottomSheetCastingBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363060, 1);
        sViewsWithIds.put(2131363131, 2);
        sViewsWithIds.put(2131361971, 3);
        sViewsWithIds.put(2131362378, 4);
        sViewsWithIds.put(2131362373, 5);
        sViewsWithIds.put(2131362897, 6);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;


    public BottomSheetCastingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus six id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    /**
     * Both animation fields share a type, so swapping slots 5 and 4 here would swap them without a
     * compile error.
     */
    private BottomSheetCastingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LottieAnimationView) bindings[5]
            , (LottieAnimationView) bindings[4]
            , (TextView) bindings[6]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // tag the root view with this binding
        root.setTag(2131362075, this);
        // Leaves the flag at 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Written under the lock that the pending check and execution also take.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit reports work pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The reset ends the pending state; no view values change.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change triggers a rebind.
        return false;
    }
}
