/*
 * Maps the support us sheet into nine slots and gives the parent slot 5 as the EditText, 7 as the
 * RelativeLayout form, and 4 and 8 as tvNo and tvYes. It clears the tag on the ConstraintLayout
 * root, and after that only the dirty flag changes. invalidateAll sets the flag and requests a
 * rebind, hasPendingBindings reads it, and executeBindings zeroes it without touching the message
 * field or the texts.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binding implementation for the support us bottom sheet layout.
 */
public class BottomSheetSupportUsBindingImpl extends BottomSheetSupportUsBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Eight ids fill slots 1 to 8 and the root holds 0, so nine slots are requested.
        sViewsWithIds.put(2131363049, 1);
        sViewsWithIds.put(2131361970, 2);
        sViewsWithIds.put(2131362882, 3);
        sViewsWithIds.put(2131362922, 4);
        sViewsWithIds.put(2131362129, 5);
        sViewsWithIds.put(2131363131, 6);
        sViewsWithIds.put(2131362648, 7);
        sViewsWithIds.put(2131362928, 8);
    }

    public BottomSheetSupportUsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private BottomSheetSupportUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view type at that slot, or the sheet fails to
        // construct.
        super(bindingComponent, root
            , (EditText) bindings[5]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);

        // tag the root view with this binding
        root.setTag(2131362075, this);
        // By now the field initializer has set every flag bit; this narrows the flag to 0x1 and
        // requests the first rebind.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Text typed into etMessage is never read or written here; the method only resets the flag.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Accepts any id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
