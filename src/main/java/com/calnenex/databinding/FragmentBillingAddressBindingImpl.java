package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentBillingAddressBindingImpl extends FragmentBillingAddressBinding   {

    /**
     * Ids fill slots 2 to 22. Slot 1 (rootLayout) is absent and is found through its layout tag.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long dirtyFlags =-1;

    // view ids mapped to their binding indices
    static{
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
    }

    public FragmentBillingAddressBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 23 is the highest slot (22) plus one. A new id beyond slot 22 requires raising it.
        Object[] viewsContainer = ViewDataBinding.mapBindings(
                bindingComponent, view, 23, null, viewsWithIds);
        ConstraintLayout rootLayout = (ConstraintLayout) viewsContainer[1];
        EditText nameInput = (EditText) viewsContainer[8];
        EditText addressInput = (EditText) viewsContainer[12];
        EditText cityInput = (EditText) viewsContainer[21];
        EditText stateInput = (EditText) viewsContainer[5];
        EditText zipInput = (EditText) viewsContainer[15];
        EditText phoneInput = (EditText) viewsContainer[18];
        Guideline guideline = (Guideline) viewsContainer[10];
        View topDivider = (View) viewsContainer[3];
        View bottomDivider = (View) viewsContainer[2];
        TextView textView7 = (TextView) viewsContainer[7];
        TextView labelOne = (TextView) viewsContainer[9];
        TextView textView11 = (TextView) viewsContainer[11];
        TextView labelTwo = (TextView) viewsContainer[13];
        TextView textView20 = (TextView) viewsContainer[20];
        TextView labelThree = (TextView) viewsContainer[22];
        TextView textView4 = (TextView) viewsContainer[4];
        TextView labelFour = (TextView) viewsContainer[6];
        TextView textView14 = (TextView) viewsContainer[14];
        TextView titleText = (TextView) viewsContainer[16];
        TextView textView17 = (TextView) viewsContainer[17];
        // Order follows the base constructor: titleText is slot 16 and subtitleText is slot 19.
        // Slots 7, 10, 11, 14, 17 and 20 are cast but not passed.
        super(bindingComponent, view, rootLayout, nameInput, addressInput, cityInput, stateInput, zipInput,
                phoneInput, topDivider, bottomDivider, labelOne, labelTwo, labelThree, labelFour, titleText,
                (TextView) viewsContainer[19]);
        // Both the inner layout (slot 1) and the root (slot 0) have their binding tags cleared
        // after mapping.
        this.rootLayout.setTag(null);

        ((ConstraintLayout) viewsContainer[0]).setTag(null);
        // Root-view lookups under this key return this binding.
        view.setTag(2131362075, this);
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
        // Set to 1 under the lock, then requestRebind runs outside it.
        this.dirtyFlags = 1;
    }
        requestRebind();
    }
}
