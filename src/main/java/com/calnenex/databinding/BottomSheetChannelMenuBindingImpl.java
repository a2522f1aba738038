/*
 * Builds the channel-menu binding: mapBindings fills a four-slot array from the root and three
 * id-marked views. Slot 3 becomes the label and slot 0, the root, becomes the container. A
 * lock-guarded dirty flag tracks whether a rebind is pending, and because there are no variables,
 * a rebind only clears it.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class BottomSheetChannelMenuBindingImpl extends BottomSheetChannelMenuBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131363060, 1);
        sViewsWithIds.put(2131363131, 2);
        sViewsWithIds.put(2131363025, 3);
    }

    public BottomSheetChannelMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: index 0 for the root and 1 to 3 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private BottomSheetChannelMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, with the binding component last; slot 0
        // is the root, so container and the root view are the same object.
        super(root
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , bindingComponent
            );
        // views without a field of their own are only type-checked
        TextView titleView = (TextView) bindings[1];
        View dividerView = (View) bindings[2];
        // Resets the root's plain tag once mapping is done; the binding is then stored under a
        // keyed tag.
        this.container.setTag(null);
        // tags the root view with this binding
        root.setTag(2131362075, this);
        // Replaces the all-ones initial flags with 0x1 and requests the first rebind.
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
            // Any non-zero value means a rebind has been requested but has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable is registered.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is all a rebind does here, and after it hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
