/*
 * Builds the gender binding from nine slots: the root in slot 0 and eight id-marked views in 1 to
 * 8. Six of them become base fields, with the root serving as the container, while a guideline, a
 * header text and a divider are only cast. One lock-guarded flag word tracks pending rebinds, and
 * executeBindings only clears it.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

public class BottomSheetGenderBindingImpl extends BottomSheetGenderBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131363060, 1);
        sViewsWithIds.put(2131363131, 2);
        sViewsWithIds.put(2131362624, 3);
        sViewsWithIds.put(2131362228, 4);
        sViewsWithIds.put(2131362227, 5);
        sViewsWithIds.put(2131362239, 6);
        sViewsWithIds.put(2131362907, 7);
        sViewsWithIds.put(2131362885, 8);
    }

    public BottomSheetGenderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: root plus eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private BottomSheetGenderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is maleButton, 4 femaleButton, 3 genderGroup, 8 titleText, 7 subtitleText and 0
        // container, the root.
        super(bindingComponent, root
            , (AppCompatRadioButton) bindings[5]
            , (AppCompatRadioButton) bindings[4]
            , (RadioGroup) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[0]
            );
        // views without a field of their own are only type-checked
        Guideline guideline = (Guideline) bindings[6];
        TextView headerText = (TextView) bindings[1];
        // Slot 2 is cast only to View, so any view passes this check.
        View dividerView = (View) bindings[2];
        // container is the root, so this clears the root's plain tag before the keyed binding tag
        // is set.
        this.container.setTag(null);
        // tags the root view with this binding
        root.setTag(2131362075, this);
        // Sets the flags from all ones to 0x1 and requests a rebind.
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
            // Returns true while the flag word is non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields.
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
            // With nothing to bind, only the flags are reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
