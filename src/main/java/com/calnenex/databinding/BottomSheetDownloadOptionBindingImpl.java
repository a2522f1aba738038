/*
 * Builds the download-option binding from an eight-slot array: the root in slot 0 and seven
 * id-marked views in slots 1 to 7. Five slots go to the base fields and three are only
 * type-checked. Pending rebinds are tracked by one flag word guarded by the object's lock, and a
 * rebind has no view values to set.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class BottomSheetDownloadOptionBindingImpl extends BottomSheetDownloadOptionBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362929, 1);
        sViewsWithIds.put(2131362100, 2);
        sViewsWithIds.put(2131362987, 3);
        sViewsWithIds.put(2131361974, 4);
        sViewsWithIds.put(2131362902, 5);
        sViewsWithIds.put(2131362901, 6);
        sViewsWithIds.put(2131362895, 7);
    }

    public BottomSheetDownloadOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private BottomSheetDownloadOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is container, 0 optionRow, 7 titleText, 5 subtitleText and 3 actionText, so the
        // root becomes optionRow, not container.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        // views without a field of their own are only type-checked
        View dividerView = (View) bindings[2];
        TextView optionText = (TextView) bindings[6];
        TextView headerText = (TextView) bindings[1];
        // optionRow is the root, so this clears the root's plain tag before the keyed binding tag
        // is set.
        this.optionRow.setTag(null);
        // tags the root view with this binding
        root.setTag(2131362075, this);
        // Drops the all-ones initial flags to 0x1 and asks for the first rebind.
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
            // A non-zero value shows a rebind has been requested but has not run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable is tracked.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        // Keeps nothing and returns true whatever the id.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Binding only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
