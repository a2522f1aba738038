/*
 * Connects the movie player controller layout to its binding. mapBindings walks the inflated view
 * tree and places each view whose id appears in viewsWithIds into the slot the table gives, 19
 * slots in all. Only slot 0, the root ConstraintLayout, is handed to the parent; slots 1 to 18 are
 * located but not kept. After construction the binding marks itself dirty and requests a rebind,
 * and executeBindings simply clears the flag because setVariable stores nothing to push into
 * views.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.calnenex.views.playercustomview.CustomTimeBar;

public class ControllerMoviePlayerBindingImpl extends ControllerMoviePlayerBinding  {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    // view ids mapped to their binding indices
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;

        // Each put maps a view id to a slot; slot 0 is missing because the root is found by its
        // tag.
        sparseIntArray.put(2131362277, 1);
        viewsWithIds.put(2131363005, 2);
        viewsWithIds.put(2131363003, 3);
        viewsWithIds.put(2131362294, 4);
        viewsWithIds.put(2131362186, 5);
        viewsWithIds.put(2131362179, 6);
        viewsWithIds.put(2131362166, 7);
        viewsWithIds.put(2131362181, 8);
        viewsWithIds.put(2131362183, 9);
        viewsWithIds.put(2131362855, 10);
        viewsWithIds.put(2131362422, 11);
        viewsWithIds.put(2131363058, 12);
        viewsWithIds.put(2131362162, 13);
        viewsWithIds.put(2131361923, 14);
        viewsWithIds.put(2131361972, 15);
        viewsWithIds.put(2131361918, 16);
        viewsWithIds.put(2131361921, 17);
        viewsWithIds.put(2131361922, 18);
    }

    public ControllerMoviePlayerBindingImpl(DataBindingComponent component, View view) {
        // 19 is the highest table index, 18, plus one.
        this(component, view, ViewDataBinding.mapBindings(component, view, 19, null, viewsWithIds));
    }

    private ControllerMoviePlayerBindingImpl(DataBindingComponent component, View view, Object[] views) {
        super(component, view, (ConstraintLayout) views[0]);
        // Clears the tag that identified the root in the layout once the root has been captured.
        this.constraintLayout.setTag(null);
        view.setTag(2131362075, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Reading and writing the long flag only inside synchronized blocks keeps the 64-bit
            // value consistent across threads, which a plain long field does not guarantee.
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
        // Returning false means no change in an observed object ever schedules a rebind.
        return false;
    }
}
