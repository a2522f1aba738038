/*
 * Maps the more-button sheet into a 10-slot array, with one slot keyed by a named id from the
 * imported R class and the rest by literal ids. It passes seven views to the abstract binding,
 * including slot 0 as rootLayout. It then clears the root's tag through that field, stores itself
 * on the root and marks itself dirty. A dirty flag word, guarded by this object's lock, is the
 * only state, and a rebind only clears it.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.login.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class BottomSheetMoreButtonBindingImpl extends BottomSheetMoreButtonBinding {

    // View ids mapped to their binding indices.
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 are keyed and slot 0 is the root, so mapBindings gets a size of 10.
        sViewsWithIds.put(2131362972, 1);
        sViewsWithIds.put(2131362100, 2);
        sViewsWithIds.put(2131362029, 3);
        sViewsWithIds.put(2131362262, 4);
        sViewsWithIds.put(2131362375, 5);
        // Slot 6 is keyed by R.id.progress_bar from the imported com.facebook.login.R rather than
        // a literal id, so it matches whatever view carries that id.
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(2131362376, 7);
        sViewsWithIds.put(2131362931, 8);
        sViewsWithIds.put(2131363025, 9);
    }

    /**
     * Starts at all bits set, so the binding is pending before invalidateAll narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public BottomSheetMoreButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Index 0 of the mapped views is the layout's root.
    private BottomSheetMoreButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootLayout is slot 0 itself, then slot 3 is layoutOfflineDownload, 5 imageDownload, 7
        // lottieAnimationView, 6 progressIndicator, 8 tvOfflineDownload and 9 tvReport.
        super(bindingComponent, root
                , (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[3], (AppCompatImageView) bindings[5], (LottieAnimationView) bindings[7], (CircularProgressIndicator) bindings[6], (TextView) bindings[8], (TextView) bindings[9]);
        // Goes through rootLayout, so it clears the root's own tag before the binding is set on it
        // below.
        this.rootLayout.setTag(null);
        // Stores this binding on the root under that tag id.
        root.setTag(2131362075, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit stands for a full rebind, and any nonzero value reads as pending.
            dirtyFlags = 0x1L;
        }
        // Requested only once the synchronized block has exited.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The rebind writes no view, so resetting the word to 0 is all it does.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Claims every variable id and keeps no value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes never mark the binding dirty.
        return false;
    }
}
