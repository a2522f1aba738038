/*
 * Finds the about-video views and wires them into FragmentAboutVideoBinding. The id table fills
 * slots 2 to 4 of a 5-slot array. Slot 0, the NestedScrollView root, and slot 1, a
 * ConstraintLayout, are found by tag and have their tags cleared after the parent constructor
 * runs. Construction ends with invalidateAll, so hasPendingBindings is true until executeBindings
 * resets the flag.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentAboutVideoBindingImpl extends FragmentAboutVideoBinding  {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 1.
     */
    public long dirtyFlags = -1;

    // view ids mapped to their binding indices
    static {
        // Slot 2 becomes headerView, slot 3 titleText and slot 4 webView, following the order of
        // the super call.
        viewsWithIds.put(2131362120, 2);
        viewsWithIds.put(2131363051, 3);
        viewsWithIds.put(2131363158, 4);
    }

    public FragmentAboutVideoBindingImpl(DataBindingComponent component, View view) {
        // Five slots cover indices 0 through 4.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewsWithIds));
    }

    private FragmentAboutVideoBindingImpl(DataBindingComponent component, View view, Object[] infoContainer) {
        super(component, view, (View) infoContainer[2],
                (TextView) infoContainer[3],
                (WebView) infoContainer[4]);

        ((NestedScrollView) infoContainer[0]).setTag(null);
        ((ConstraintLayout) infoContainer[1]).setTag(null);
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
    public final void invalidateAll() {
        synchronized (this) {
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
