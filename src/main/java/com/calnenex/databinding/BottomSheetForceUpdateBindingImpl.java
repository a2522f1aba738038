/*
 * Builds the force-update binding: mapBindings fills five slots with the root and four id-marked
 * views. Slot 4 becomes messageText, and an image and two texts are only cast. A lock-guarded flag
 * word records whether a rebind is pending, and a rebind only clears it.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class BottomSheetForceUpdateBindingImpl extends BottomSheetForceUpdateBinding {
    /**
     * Keys are view ids and values are slot indexes; slot 0 stays free for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362275, 1);
        sViewsWithIds.put(2131363060, 2);
        sViewsWithIds.put(2131362925, 3);
        sViewsWithIds.put(2131363071, 4);
    }

    public BottomSheetForceUpdateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and four mapped views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private BottomSheetForceUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 4 reaches the base class, as messageText.
        super(bindingComponent, root
            , (TextView) bindings[4]
            );
        // views without a field of their own are only type-checked
        AppCompatImageView iconView = (AppCompatImageView) bindings[1];
        // Slots 1, 3 and 2 are checked only for their types and are not kept.
        TextView descriptionView = (TextView) bindings[3];
        TextView titleView = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // tags the root view with this binding
        root.setTag(2131362075, this);
        // Replaces the all-ones initial flags with 0x1 and schedules a rebind.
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
            // Any non-zero flag means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this returns false.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        // Keeps nothing and answers true for any id.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting the flags to 0 is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
