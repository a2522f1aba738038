/*
 * Creates the fragment_gift binding from an inflated tree. mapBindings fills a 21-slot array using
 * the id-to-slot table, and the private constructor casts each slot to its widget type and passes
 * twenty views to the parent constructor. Slot 0 is the root NestedScrollView; it has its tag
 * cleared but is not kept as a field. Arguments follow the parent's parameter order rather than
 * slot order, so slot 20 is passed before slot 17. With no variables, a bind pass only clears the
 * dirty flag.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnenex.R;

public class FragmentGiftBindingImpl extends FragmentGiftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id is stored at the slot given here, so these numbers must match the casts in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.thumbnail, 2);
        sViewsWithIds.put(R.id.tv_video_name, 3);
        sViewsWithIds.put(R.id.price_text, 4);
        sViewsWithIds.put(R.id.access_period_text, 5);
        sViewsWithIds.put(R.id.info_layout, 6);
        sViewsWithIds.put(R.id.name_field, 7);
        sViewsWithIds.put(R.id.name_text, 8);
        sViewsWithIds.put(R.id.email_field, 9);
        sViewsWithIds.put(R.id.email_text, 10);
        sViewsWithIds.put(R.id.phone_layout, 11);
        sViewsWithIds.put(R.id.country_picker_layout, 12);
        sViewsWithIds.put(R.id.dial_code_text, 13);
        sViewsWithIds.put(R.id.phone_field, 14);
        sViewsWithIds.put(R.id.phone_text, 15);
        sViewsWithIds.put(R.id.dob_field, 16);
        sViewsWithIds.put(R.id.message_field, 17);
        sViewsWithIds.put(R.id.char_count, 18);
        sViewsWithIds.put(R.id.payment_layout, 19);
        // error_text takes the last slot, 20, even though its field comes before messageField; the
        // constructor picks it out of sequence.
        sViewsWithIds.put(R.id.error_text, 20);
    }

    /**
     * All bits set at first, so the binding reads as dirty before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentGiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one root slot plus the twenty ids above; the highest index used is 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: R.id.error_text maps to slot 20, bindings[20] is cast to TextView and passed
        // seventeenth, becoming errorText; slots 17 to 19 then become messageField, charCount and
        // paymentLayout. Reordering these casts without matching the parent's parameters would
        // bind the wrong views, or throw ClassCastException where a TextView lands in an EditText
        // slot.
        super(bindingComponent, root
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.EditText) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.EditText) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.EditText) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[20]
                , (android.widget.EditText) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.RelativeLayout) bindings[19]);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        // Ties this binding to the root view through its tag.
        setRootTag(root);
        // Sets the dirty flag and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag 0x1 is what hasPendingBindings checks.
            mDirtyFlags = 0x1L;
        }
        // The actual bind runs later, through the pending-bind path.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock is all a bind pass does, because no variables feed
            // any view.
            mDirtyFlags = 0;
        }
    }
}
