/*
 * Builds the binding for the fragment sign-up layout: the public constructor walks the inflated
 * view tree once through mapBindings into a 16-slot array, and the private constructor casts slots
 * into the typed views expected by FragmentSignUpBinding. Slots 2 to 15 are found by the view ids
 * in sViewsWithIds, while slots 0 and 1, which that table does not list, come from view tags. The
 * layout has no variables or observable fields, so the dirty-flag methods only record whether a
 * rebind is pending and executeBindings writes nothing to any view.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentSignUpBindingImpl extends FragmentSignUpBinding {

    /**
     * Key is a view id and value the slot it fills in the bindings array; the order of the put
     * calls does not matter, but every slot must stay below the 16 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362764, 2);
        sViewsWithIds.put(2131362920, 3);
        sViewsWithIds.put(2131362852, 4);
        sViewsWithIds.put(2131362138, 5);
        sViewsWithIds.put(2131362400, 6);
        sViewsWithIds.put(2131362918, 7);
        sViewsWithIds.put(2131362139, 8);
        sViewsWithIds.put(2131362996, 9);
        sViewsWithIds.put(2131362399, 10);
        sViewsWithIds.put(2131362392, 11);
        sViewsWithIds.put(2131362394, 12);
        sViewsWithIds.put(2131363052, 13);
        sViewsWithIds.put(2131363131, 14);
        sViewsWithIds.put(2131362424, 15);
    }
    /**
     * Starts with every bit set, then the constructor's invalidateAll replaces it with 1; every
     * read and write in this class holds the lock on this.
     */
    public long mDirtyFlags = -1L;
    public FragmentSignUpBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is the highest slot, 15, plus one; a view added at slot 16 needs this count raised,
        // or mapBindings has no room for it. The null means no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    /**
     * Each cast must match the view's real class in the layout or construction throws
     * ClassCastException, and the argument order must follow the base constructor's parameters,
     * since two views of the same type can be swapped without a compile error.
     */
    private FragmentSignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.CheckBox) bindings[13]
            , (android.view.View) bindings[3]
            );
        // Clears any tag left on signUpLayout and container after mapping, so later code that
        // reads their tags sees null.
        this.signUpLayout.setTag(null);
        this.container.setTag(null);
        // tag the root view with this binding
        root.setTag(2131362075, this);
        // Sets the flags to 1 and schedules a rebind; because executeBindings only clears the
        // flags, that pass just turns hasPendingBindings back to false.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Worked case: right after construction the flags are 1, so this returns true; after
            // executeBindings they are 0 and it returns false until the next invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only resets the flags; with no variables there is no value to push into any view.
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
        // Returning false means no field change schedules a rebind; this binding registered no
        // observable fields.
        return false;
    }
}
