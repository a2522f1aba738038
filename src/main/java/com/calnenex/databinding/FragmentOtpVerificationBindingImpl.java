/*
 * Connects fragment_otp_verification to its parent binding. The id table below maps eleven views
 * to slots 1 to 11, mapBindings fills a twelve-slot array from the inflated tree, and the private
 * constructor casts each slot to its view type before the parent stores them. The layout binds no
 * variables, so the rebind cycle only flips mDirtyFlags from pending to clear.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnenex.R;

public class FragmentOtpVerificationBindingImpl extends FragmentOtpVerificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot must line up with the cast at the same position in the private constructor.
        // Adding a view means a new slot here, a matching cast and a larger array size.
        sViewsWithIds.put(R.id.imageBackBtn, 1);
        sViewsWithIds.put(R.id.text_signin, 2);
        sViewsWithIds.put(R.id.text_switch_page, 3);
        sViewsWithIds.put(R.id.text_enter_otp, 4);
        sViewsWithIds.put(R.id.text_sub_title, 5);
        sViewsWithIds.put(R.id.otp_edit_text, 6);
        sViewsWithIds.put(R.id.layout_resend, 7);
        sViewsWithIds.put(R.id.text_resend_otp, 8);
        sViewsWithIds.put(R.id.text_timer, 9);
        sViewsWithIds.put(R.id.textCall, 10);
        sViewsWithIds.put(R.id.verifyLayout, 11);
    }

    /**
     * -1 sets every bit, so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentOtpVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the eleven mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentOtpVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (com.calnenex.otpcustomview.otpedittext.OtpTextView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.RelativeLayout) bindings[11]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to run executeBindings later instead of binding inline.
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
        // No variables exist, so the id and value are ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
