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

    /**
     * Maps are per class: 2131362861 is slot 2 here but slot 1 in
     * FragmentBulkPurchaseSeeAllBindingImpl. Slot 1 (the shimmer) has no id entry and comes from
     * its layout tag.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    // view ids mapped to their binding indices
    static {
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
        // 18 is the highest slot (17) plus one.
        Object[] viewsContainer = ViewDataBinding.mapBindings(
                component, view, 18, null, viewsWithIds);
        ConstraintLayout layout12 = (ConstraintLayout) viewsContainer[12];
        ConstraintLayout layout6 = (ConstraintLayout) viewsContainer[6];
        ConstraintLayout layout5 = (ConstraintLayout) viewsContainer[5];
        ImageView imageView3 = (ImageView) viewsContainer[3];
        ImageView imageView7 = (ImageView) viewsContainer[7];
        View dividerView = (View) viewsContainer[8];
        LinearLayout linearLayout = (LinearLayout) viewsContainer[14];
        RecyclerView recyclerView = (RecyclerView) viewsContainer[11];
        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) viewsContainer[1];
        Toolbar toolbar = (Toolbar) viewsContainer[2];
        // Positional arguments. The text views go in as slots 10, 15, 17, 16, 13, 9 and 4, which
        // follows the base parameter order rather than ascending slots.
        super(component, view, layout12, imageView3, imageView7, dividerView, linearLayout, recyclerView, shimmer,
                (TextView) viewsContainer[10],
                (TextView) viewsContainer[15],
                (TextView) viewsContainer[17],
                (TextView) viewsContainer[16],
                (TextView) viewsContainer[13],
                (TextView) viewsContainer[9],
                (TextView) viewsContainer[4]);
                ((ConstraintLayout) viewsContainer[0]).setTag(null);
        // shimmerLayout is set by the base constructor. Its tag and the root's are cleared once
        // mapBindings has used them.
        this.shimmerLayout.setTag(null);

        // Stores this binding on the root view under the shared key.
        view.setTag(2131362075, this);
        invalidateAll();

    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the pending flag.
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
            this.dirtyFlags = 1L;
        }
        requestRebind();

    }
}
