/*
 * Builds the bulk purchase screen binding from its inflated layout and hands the located views to
 * FragmentBulkPurchaseBinding. The id table fills slots 2 through 17 of an 18-slot array, and
 * slots 0 and 1 are found by layout tag. Slot 1, a ShimmerFrameLayout, is passed to the parent
 * along with thirteen id-mapped views. After clearing the tags on the root and shimmerLayout, the
 * constructor registers the binding on the root view and calls invalidateAll. The flag cycle in
 * the remaining methods carries no data, because setVariable stores nothing.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public class FragmentBulkPurchaseBindingImpl extends FragmentBulkPurchaseBinding   {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    // view ids mapped to their binding indices
    static {
        // Indices start at 2; slots 0 and 1 are absent from this table and are filled from tags.
        viewsWithIds.put(2131362861, 2);
        viewsWithIds.put(2131362277, 3);
        viewsWithIds.put(2131363063, 4);
        viewsWithIds.put(2131361992, 5);
        viewsWithIds.put(2131361982, 6);
        viewsWithIds.put(2131362280, 7);
        viewsWithIds.put(2131362281, 8);
        viewsWithIds.put(2131363060, 9);
        viewsWithIds.put(2131362924, 10);
        viewsWithIds.put(2131362655, 11);
        viewsWithIds.put(2131361972, 12);
        viewsWithIds.put(2131363023, 13);
        viewsWithIds.put(2131362420, 14);
        viewsWithIds.put(2131363007, 15);
        viewsWithIds.put(2131363009, 16);
        viewsWithIds.put(2131363008, 17);
    }

    public FragmentBulkPurchaseBindingImpl(DataBindingComponent component, View view) {
        // 18 slots cover indices 0 through 17.
        this(component, view, ViewDataBinding.mapBindings(component, view, 18, null, viewsWithIds));
    }

    private FragmentBulkPurchaseBindingImpl(DataBindingComponent component, View view, Object[] viewsContainer) {
        // Argument order follows the parent's parameters, not slot order: the first argument is
        // slot 12 and the last is slot 4. Slots 2, 5 and 6 are located but not passed.
        super(component, view, (ConstraintLayout) viewsContainer[12], (ImageView) viewsContainer[3], (ImageView) viewsContainer[7], (View) viewsContainer[8], (LinearLayout) viewsContainer[14], (RecyclerView) viewsContainer[11], (ShimmerFrameLayout) viewsContainer[1],
                (TextView) viewsContainer[10],
                (TextView) viewsContainer[15],
                (TextView) viewsContainer[17],
                (TextView) viewsContainer[16],
                (TextView) viewsContainer[13],
                (TextView) viewsContainer[9],
                (TextView) viewsContainer[4]);
                ((ConstraintLayout) viewsContainer[0]).setTag(null);
        // Clears the tag on the shimmer view after the parent stored it, matching what was just
        // done for the root.
        this.shimmerLayout.setTag(null);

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
            // 1L is the only bit this class ever sets.
            this.dirtyFlags = 1L;
        }
        requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No objects are observed, so field changes never trigger a rebind.
        return false;
    }
}
