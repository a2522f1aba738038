/*
 * Builds the rating sheet binding from a ten-slot array. mapBindings fills slot 0 with the root
 * and slots 1 to 9 with views matched by id in sViewsWithIds, then six of those slots go to the
 * parent's fields by position. One id comes from the imported library R class, so a view carrying
 * that library id lands in slot 2. The binding tags the root, marks itself dirty, and only clears
 * the flag on execution.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lantefen.library.R;

public class BottomSheetAddRatingBindingImpl extends BottomSheetAddRatingBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362302, 1);
        // Resolved from the library's R class, not the app's, unlike the numeric ids around it.
        sViewsWithIds.put(R.id.iv_empty, 2);
        sViewsWithIds.put(2131362981, 3);
        sViewsWithIds.put(2131363069, 4);
        sViewsWithIds.put(2131361919, 5);
        sViewsWithIds.put(2131362892, 6);
        sViewsWithIds.put(2131363027, 7);
        sViewsWithIds.put(2131362994, 8);
        sViewsWithIds.put(2131363045, 9);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;


    public BottomSheetAddRatingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus nine id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    /**
     * Slot 5 becomes container, 1 iconView, 6 titleText, 8 messageText, 7 ratingText and 9
     * submitText.
     */
    private BottomSheetAddRatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RelativeLayout) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // tag the root view with this binding
        root.setTag(2131362075, this);
        // Leaves the flag at 0x1 so the first check reports pending bindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules execution rather than performing it inline.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any non-zero flag means work is pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting the flag completes the pass, because no views are updated.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field requests a rebind.
        return false;
    }
}
