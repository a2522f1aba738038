/*
 * Builds the device-list binding from a nine-slot array: mapBindings puts the root in slot 0 and
 * eight id-marked views in slots 1 to 8, and the private constructor hands seven of them to the
 * base class. Slots 8 and 2 are only type-checked. As in the other bindings, one lock-guarded flag
 * word tracks pending rebinds, and executeBindings has nothing to write to the views.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

public class BottomSheetDeviceListBindingImpl extends BottomSheetDeviceListBinding {
    /**
     * Maps each view id to its slot; every key must be unique within this map, or a later put
     * overwrites the earlier slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362010, 1);
        sViewsWithIds.put(2131363060, 2);
        sViewsWithIds.put(2131363019, 3);
        sViewsWithIds.put(2131363131, 4);
        sViewsWithIds.put(2131362120, 5);
        sViewsWithIds.put(2131362090, 6);
        sViewsWithIds.put(2131362428, 7);
        sViewsWithIds.put(2131362378, 8);
    }

    public BottomSheetDeviceListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: root at 0 plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private BottomSheetDeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order fixes the meaning: slot 1 is container, 6 firstRow, 5 secondRow, 7
        // thirdRow, 0 rootLayout, 3 messageText and 4 divider. The slot numbers do not follow row
        // order.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (View) bindings[4]
            );
        // views without a field of their own are only type-checked
        LottieAnimationView animationView = (LottieAnimationView) bindings[8];
        TextView titleView = (TextView) bindings[2];
        // rootLayout is slot 0, the root, so this clears the root's plain tag before the binding
        // is stored under a keyed one.
        this.rootLayout.setTag(null);
        // tags the root view with this binding
        root.setTag(2131362075, this);
        // Overwrites the all-ones initial flags with 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        // Accepts any id and keeps no value.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // A rebind only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
