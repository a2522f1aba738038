/*
 * Builds the channel-followers binding in two steps. The public constructor has mapBindings fill a
 * seven-slot array with the root and six id-marked views, and the private constructor casts chosen
 * slots into the base fields. One lock-guarded flag word records whether a rebind is pending:
 * invalidateAll sets it and executeBindings clears it. No variables or observed fields feed the
 * views, so a rebind only resets that flag.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class BottomSheetChannelFollowersBindingImpl extends BottomSheetChannelFollowersBinding {
    /**
     * Keys are view ids and values are slot indexes in the array that mapBindings fills; slot 0 is
     * left for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362389, 1);
        sViewsWithIds.put(2131362341, 2);
        sViewsWithIds.put(2131362904, 3);
        sViewsWithIds.put(2131362651, 4);
        sViewsWithIds.put(2131362827, 5);
        sViewsWithIds.put(2131363157, 6);
    }

    public BottomSheetChannelFollowersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots are needed: index 0 for the root plus indexes 1 to 6 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private BottomSheetChannelFollowersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 5, 3 and 6 become icon, tabs, title and viewPager, in argument order. If a slot
        // holds a view of another type, the cast throws ClassCastException during construction.
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (TabLayout) bindings[5]
            , (TextView) bindings[3]
            , (ViewPager2) bindings[6]
            );
        // views without a field of their own are only type-checked
        RelativeLayout firstRelativeLayout = (RelativeLayout) bindings[1];
        // Slot 4 is the second view that gets only a type check; the local is dropped when the
        // constructor returns.
        RelativeLayout secondRelativeLayout = (RelativeLayout) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // tags the root view with this binding
        root.setTag(2131362075, this);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags drops to
        // 0x1 and a first rebind is requested.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Takes the same lock as hasPendingBindings and executeBindings, so all three see one
        // consistent flag value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidateAll (flags 0x1) until executeBindings resets the flags
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a change never marks this binding dirty.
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
            // There are no expressions to evaluate, so binding only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
