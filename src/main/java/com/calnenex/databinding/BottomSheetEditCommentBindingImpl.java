/*
 * Builds the edit-comment binding from a fifteen-slot array. The root sits in slot 0 and the
 * container in slot 1, neither listed in the id map, while thirteen id-marked views fill slots 2
 * to 14. Twelve slots become base fields and two are only cast. As in the other bindings, one
 * lock-guarded flag word tracks pending rebinds, and executeBindings writes nothing to the views.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

public class BottomSheetEditCommentBindingImpl extends BottomSheetEditCommentBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The map starts at slot 2 because slots 0 and 1 are not found by id.
        sViewsWithIds.put(2131362404, 2);
        sViewsWithIds.put(2131362302, 3);
        sViewsWithIds.put(2131363060, 4);
        sViewsWithIds.put(2131363016, 5);
        sViewsWithIds.put(2131363148, 6);
        sViewsWithIds.put(2131363131, 7);
        sViewsWithIds.put(2131363014, 8);
        sViewsWithIds.put(2131362137, 9);
        sViewsWithIds.put(2131363020, 10);
        sViewsWithIds.put(2131362236, 11);
        sViewsWithIds.put(2131362009, 12);
        sViewsWithIds.put(2131362383, 13);
        sViewsWithIds.put(2131363054, 14);
    }

    public BottomSheetEditCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: 0 and 1 plus the thirteen mapped views in 2 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private BottomSheetEditCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In argument order the slots are 1 container, 12 inputPanel, 9 commentInput, 11
        // ratingGroup, 3 closeButton, 13 loadingAnimation, 2 divider, 8 titleText, 5 subtitleText,
        // 10 submitButton, 4 counterText and 6 ratingBar. Any type mismatch throws
        // ClassCastException here.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[12]
            , (EditText) bindings[9]
            , (Group) bindings[11]
            , (ImageView) bindings[3]
            , (LottieAnimationView) bindings[13]
            , (View) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (RatingBar) bindings[6]
            );
        // views without a field of their own are only type-checked
        TextView footerText = (TextView) bindings[14];
        // Slot 7 is cast only to View, so this check passes for any view.
        View dividerView = (View) bindings[7];
        // Clears the plain tag on the slot-1 container; the next step does the same for the
        // NestedScrollView root.
        this.container.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        // tags the root view with this binding
        root.setTag(2131362075, this);
        // Brings the all-ones initial flags down to 0x1 and requests the first rebind.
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
            // Returns true between a call to invalidateAll and the following executeBindings.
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
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions, so binding only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
