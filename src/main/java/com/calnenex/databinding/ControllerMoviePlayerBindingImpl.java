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

    /**
     * Slots 1 to 18 come from these ids and slot 0 is the root. Each id may appear only once,
     * because put on an existing key overwrites its slot.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 1.
     */
    public long dirtyFlags = -1L;

    // view ids mapped to their binding indices
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;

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
        // 19 is the highest slot (18) plus one. Each cast below throws ClassCastException if the
        // layout's view type at that slot changes.
        Object[] views = ViewDataBinding.mapBindings(
                component, view, 19, null, viewsWithIds);
        TextView textView16 = (TextView) views[16];
        TextView textView17 = (TextView) views[17];
        TextView textView18 = (TextView) views[18];
        TextView textView14 = (TextView) views[14];
        LinearLayout linearLayout = (LinearLayout) views[15];
        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        TextView textView13 = (TextView) views[13];
        ImageView imageView7 = (ImageView) views[7];
        ImageView imageView6 = (ImageView) views[6];
        TextView textView8 = (TextView) views[8];
        DefaultTimeBar timeBar = (DefaultTimeBar) views[9];
        ImageView imageView5 = (ImageView) views[5];
        ImageView imageView1 = (ImageView) views[1];
        ImageView imageView4 = (ImageView) views[4];
        RelativeLayout relativeLayout = (RelativeLayout) views[11];
        CustomTimeBar customTimeBar = (CustomTimeBar) views[10];
        TextView textView3 = (TextView) views[3];
        TextView textView2 = (TextView) views[2];
        TextView textView12 = (TextView) views[12];
        // Slot 0 becomes constraintLayout, the only view this binding keeps.
        super(component, view, rootLayout);
        // Clears the tag mapBindings used to find the root.
        this.constraintLayout.setTag(null);
        // Same key as every other binding, so root-view lookups return this instance.
        view.setTag(2131362075, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clearing under the instance lock keeps this consistent with invalidateAll and
        // hasPendingBindings on other threads. No view values are written.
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
        // Called after the lock is released, so the rebind request does not run while holding this
        // binding's monitor.
        requestRebind();
    }
}
