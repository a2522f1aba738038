/*
 * Fills FragmentBillingAddressBinding from the inflated billing address layout. viewsWithIds maps
 * ids to slots 2 through 23 of a 24-slot array, and slot 0 is taken from its layout tag. The
 * private constructor passes slot 1 plus fifteen of the twenty-two id-mapped slots to the parent
 * in its parameter order. It then clears the tags on slots 0 and 1, registers itself on the root
 * view and marks itself dirty.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentBillingAddressBindingImpl extends FragmentBillingAddressBinding   {

    /**
     * Ids fill slots 2 to 23. Slot 1 (rootLayout) is absent and is found through its layout tag.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long dirtyFlags =-1;

    // view ids mapped to their binding indices
    static{
        // Slot numbers here are what the constructor casts read, so an index moved in this table
        // must also move in the super call.
        viewsWithIds.put(2131362861, 2);
        viewsWithIds.put(2131362690, 3);
        viewsWithIds.put(2131362948, 4);
        viewsWithIds.put(2131362134, 5);
        viewsWithIds.put(2131362949, 6);
        viewsWithIds.put(2131362880, 7);
        viewsWithIds.put(2131362128, 8);
        viewsWithIds.put(2131362881, 9);
        viewsWithIds.put(2131362239, 10);
        viewsWithIds.put(2131362905, 11);
        viewsWithIds.put(2131362130, 12);
        viewsWithIds.put(2131362906, 13);
        viewsWithIds.put(2131363037, 14);
        viewsWithIds.put(2131362142, 15);
        viewsWithIds.put(2131363038, 16);
        viewsWithIds.put(2131363110, 17);
        viewsWithIds.put(2131362148, 18);
        viewsWithIds.put(2131363111, 19);
        viewsWithIds.put(2131362917, 20);
        viewsWithIds.put(2131362132, 21);
        viewsWithIds.put(2131362919, 22);
        // This entry uses the resource constant rather than a literal id; both are keys into the
        // same table.
        viewsWithIds.put(com.calnenex.R.id.save_layout, 23);
    }

    public FragmentBillingAddressBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 24 slots hold indices 0 through 23.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24, null, viewsWithIds));
    }

    private FragmentBillingAddressBindingImpl(DataBindingComponent bindingComponent, View view, Object[] viewsContainer) {
        // For example, nameInput comes from slot 8 and cityInput from slot 21, not from
        // consecutive slots. Slots 4, 7, 10, 11, 14, 17 and 20 are located but not passed on.
        super(bindingComponent, view, (ConstraintLayout) viewsContainer[1], (EditText) viewsContainer[8], (EditText) viewsContainer[12], (EditText) viewsContainer[21], (EditText) viewsContainer[5], (EditText) viewsContainer[15],
                (EditText) viewsContainer[18], (View) viewsContainer[3], (View) viewsContainer[2], (TextView) viewsContainer[9], (TextView) viewsContainer[13], (TextView) viewsContainer[22], (TextView) viewsContainer[6], (TextView) viewsContainer[16],
                (TextView) viewsContainer[19], (RelativeLayout) viewsContainer[23]);
        ConstraintLayout rootLayout = (ConstraintLayout) viewsContainer[1];
        // Clears the tag through which rootLayout was found.
        this.rootLayout.setTag(null);

        ((ConstraintLayout) viewsContainer[0]).setTag(null);
        view.setTag(2131362075, this);
        // Leaves the flag at 1 and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return  this.dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {synchronized (this) {
        this.dirtyFlags = 1;
    }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
