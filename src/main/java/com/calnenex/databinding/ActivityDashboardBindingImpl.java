/*
 * Builds the concrete dashboard binding. mapBindings scans the inflated root and fills a 12-slot
 * array: slot 0 holds the root and slots 1 to 11 hold the views whose ids appear in sViewsWithIds.
 * The private constructor then casts each slot into the parent's fields. Construction ends by
 * tagging the root with the binding and marking it dirty, so hasPendingBindings reports true until
 * executeBindings clears the flag. The layout has no variables and no observed fields, so a rebind
 * only resets that flag.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;

public class ActivityDashboardBindingImpl extends ActivityDashboardBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362224, 1);
        sViewsWithIds.put(2131362028, 2);
        sViewsWithIds.put(2131362293, 3);
        sViewsWithIds.put(2131363092, 4);
        sViewsWithIds.put(2131362898, 5);
        sViewsWithIds.put(2131362283, 6);
        sViewsWithIds.put(2131361996, 7);
        sViewsWithIds.put(2131362288, 8);
        sViewsWithIds.put(2131362291, 9);
        sViewsWithIds.put(2131362290, 10);
        sViewsWithIds.put(2131361903, 11);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;


    public ActivityDashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the slot count: the root plus the 11 id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    /**
     * Slot numbers come from sViewsWithIds; for example, the view mapped to 11 becomes
     * bottomNavigation and the one mapped to 1 becomes fragmentContainer.
     */
    private ActivityDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (BottomNavigationView) bindings[11]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[2]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[6]
            , (ProgressBar) bindings[8]
            , (ImageView) bindings[10]
            , (ImageView) bindings[9]
            , (ShapeableImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // tag the root view with this binding
        root.setTag(2131362075, this);
        // Runs last, so the binding is fully wired and tagged on its root before a rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock on this guards mDirtyFlags against executeBindings clearing it from another
        // thread at the same moment.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the base class schedules executeBindings instead of running it
        // here.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, because no view values are assigned here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever requests a rebind.
        return false;
    }
}
