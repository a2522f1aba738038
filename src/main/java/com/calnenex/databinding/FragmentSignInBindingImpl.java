/*
 * Maps the inflated fragment_sign_in tree onto FragmentSignInBinding's ten view fields and tracks
 * whether a rebind is pending. mapBindings uses sViewsWithIds to place each matching view in an
 * eleven-slot array, and the private constructor casts slots 1 to 10 and passes them to the
 * superclass in order. Slot 0 must be a ConstraintLayout, whose tag is cleared. mDirtyFlags is the
 * shared state: invalidateAll sets it, hasPendingBindings tests it and executeBindings resets it,
 * all while holding the object's lock.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnenex.R;

public class FragmentSignInBindingImpl extends FragmentSignInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each index must line up with the superclass argument it feeds; for example, et_mobile
        // maps to 5 and is cast to EditText as the fifth view argument.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.layout_phone, 3);
        sViewsWithIds.put(R.id.tv_country_code, 4);
        sViewsWithIds.put(R.id.et_mobile, 5);
        sViewsWithIds.put(R.id.tv_phone_error, 6);
        sViewsWithIds.put(R.id.sign_in_layout, 7);
        sViewsWithIds.put(R.id.iv_google, 8);
        sViewsWithIds.put(R.id.iv_facebook, 9);
        sViewsWithIds.put(R.id.tv_sign_up, 10);
    }

    /**
     * All bits start set, and invalidateAll in the constructor replaces them with the single bit
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentSignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is the root slot plus ten mapped ids, so every index above must stay below this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.EditText) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[10]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can later be recovered from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, because hasPendingBindings only checks for a non-zero value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after construction until executeBindings has run.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored, because this class has no variable fields to
        // set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered that could trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no binding expressions, so executing bindings amounts to clearing the
            // pending flag.
            mDirtyFlags = 0;
        }
    }
}
