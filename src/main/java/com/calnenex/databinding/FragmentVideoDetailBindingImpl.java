/*
 * Builds the binding for the fragment_video_detail layout: the public constructor walks the view
 * tree once through mapBindings into an 89-slot array, and the private constructor casts 87 of
 * those slots and passes them to FragmentVideoDetailBinding in its parameter order. Slots 3 to 88
 * are found by the view ids in sViewsWithIds, and slots 0 to 2 come from view tags. After storing
 * the views it clears those tags, tags the root with this binding and marks everything dirty. The
 * layout has no variables, so the flag methods only track whether a rebind is pending and
 * executeBindings never touches a view.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentVideoDetailBindingImpl extends FragmentVideoDetailBinding {

    /**
     * Key is a view id and value the slot it fills; the 86 entries cover slots 3 through 88, each
     * slot once. If two puts shared an id, SparseIntArray keeps the later slot and the earlier one
     * stays null.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // For example, the view with this id fills slot 3, which the constructor passes as
        // videoPlayerLayout, the first of the trailing View parameters.
        sViewsWithIds.put(2131362073, 3);
        sViewsWithIds.put(2131361938, 4);
        sViewsWithIds.put(2131362364, 5);
        sViewsWithIds.put(2131363141, 6);
        sViewsWithIds.put(2131362620, 7);
        sViewsWithIds.put(2131362641, 8);
        sViewsWithIds.put(2131363115, 9);
        sViewsWithIds.put(2131362642, 10);
        sViewsWithIds.put(2131363116, 11);
        sViewsWithIds.put(2131362030, 12);
        sViewsWithIds.put(2131362380, 13);
        sViewsWithIds.put(2131362960, 14);
        sViewsWithIds.put(2131362912, 15);
        sViewsWithIds.put(2131362335, 16);
        sViewsWithIds.put(2131362619, 17);
        sViewsWithIds.put(2131361967, 18);
        sViewsWithIds.put(2131362279, 19);
        sViewsWithIds.put(2131361965, 20);
        sViewsWithIds.put(2131362898, 21);
        sViewsWithIds.put(2131362035, 22);
        sViewsWithIds.put(2131362278, 23);
        sViewsWithIds.put(2131363064, 24);
        sViewsWithIds.put(2131362325, 25);
        sViewsWithIds.put(2131362248, 26);
        sViewsWithIds.put(2131361884, 27);
        sViewsWithIds.put(2131362042, 28);
        sViewsWithIds.put(2131361979, 29);
        sViewsWithIds.put(2131363100, 30);
        sViewsWithIds.put(2131362002, 31);
        sViewsWithIds.put(2131363148, 32);
        sViewsWithIds.put(2131362888, 33);
        sViewsWithIds.put(2131362936, 34);
        sViewsWithIds.put(2131361975, 35);
        sViewsWithIds.put(2131362298, 36);
        sViewsWithIds.put(2131361932, 37);
        sViewsWithIds.put(2131363083, 38);
        sViewsWithIds.put(2131362683, 39);
        sViewsWithIds.put(2131362957, 40);
        sViewsWithIds.put(2131363086, 41);
        sViewsWithIds.put(2131362000, 42);
        // Whichever view in this layout carries this library id fills slot 43, which becomes
        // playerProgressBar, so the layout must put a ProgressBar under that id.
        sViewsWithIds.put(com.facebook.login.R.id.progress_bar, 43);
        sViewsWithIds.put(2131363020, 44);
        sViewsWithIds.put(2131361980, 45);
        sViewsWithIds.put(2131361983, 46);
        sViewsWithIds.put(2131362728, 47);
        sViewsWithIds.put(2131362321, 48);
        sViewsWithIds.put(2131363090, 49);
        sViewsWithIds.put(2131363089, 50);
        sViewsWithIds.put(2131362007, 51);
        sViewsWithIds.put(2131362730, 52);
        sViewsWithIds.put(2131362350, 53);
        sViewsWithIds.put(2131363098, 54);
        sViewsWithIds.put(2131363097, 55);
        sViewsWithIds.put(2131362013, 56);
        sViewsWithIds.put(2131362731, 57);
        sViewsWithIds.put(2131362366, 58);
        sViewsWithIds.put(2131363106, 59);
        sViewsWithIds.put(2131361981, 60);
        sViewsWithIds.put(2131362727, 61);
        sViewsWithIds.put(2131362318, 62);
        sViewsWithIds.put(2131362953, 63);
        sViewsWithIds.put(2131361989, 64);
        sViewsWithIds.put(2131362729, 65);
        sViewsWithIds.put(2131362330, 66);
        sViewsWithIds.put(2131363091, 67);
        sViewsWithIds.put(2131362650, 68);
        sViewsWithIds.put(2131362992, 69);
        sViewsWithIds.put(2131362644, 70);
        sViewsWithIds.put(2131363144, 71);
        sViewsWithIds.put(2131362827, 72);
        sViewsWithIds.put(2131363145, 73);
        sViewsWithIds.put(2131363157, 74);
        sViewsWithIds.put(2131362349, 75);
        sViewsWithIds.put(2131362308, 76);
        sViewsWithIds.put(2131361988, 77);
        sViewsWithIds.put(2131361919, 78);
        sViewsWithIds.put(2131362892, 79);
        sViewsWithIds.put(2131363027, 80);
        sViewsWithIds.put(2131362346, 81);
        sViewsWithIds.put(2131362994, 82);
        sViewsWithIds.put(2131363045, 83);
        sViewsWithIds.put(2131362008, 84);
        sViewsWithIds.put(2131362282, 85);
        sViewsWithIds.put(2131362374, 86);
        sViewsWithIds.put(2131362312, 87);
        sViewsWithIds.put(2131363048, 88);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then sets it to 1; all reads
     * and writes here hold the lock on this.
     */
    public long mDirtyFlags = -1L;
    public FragmentVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 89 is the highest slot, 88, plus one; an entry at slot 89 needs this raised to 90, or
        // mapBindings has no room for it. The null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 89, null, sViewsWithIds));
    }
    /**
     * Each cast must match the view's actual class in the layout, or construction throws
     * ClassCastException. A null slot casts without error and reaches the base class as null.
     */
    private FragmentVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.appbar.AppBarLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[78]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[77]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[84]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[28]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.widget.ImageView) bindings[85]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[36]
            , (android.widget.ImageView) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.ImageView) bindings[75]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
            , (com.airbnb.lottie.LottieAnimationView) bindings[86]
            , (android.widget.ProgressBar) bindings[43]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (com.calnenex.views.playercustomview.CustomVideoPlayerStyledPlayerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.RelativeLayout) bindings[68]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[72]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[71]
            , (android.view.View) bindings[73]
            , (android.widget.RatingBar) bindings[32]
            , (androidx.viewpager2.widget.ViewPager2) bindings[74]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[45]
            , (android.widget.ImageView) bindings[47]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[53]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[57]
            , (android.view.View) bindings[61]
            , (android.view.View) bindings[62]
            , (android.view.View) bindings[63]
            , (android.view.View) bindings[65]
            , (android.view.View) bindings[66]
            , (android.view.View) bindings[67]
            );
        // Clears the tags on the three tag-mapped views: rootLayout, the root container
        // and shimmerLayout.
        this.rootLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.shimmerLayout.setTag(null);
        // tag the root view with this binding
        root.setTag(2131362075, this);
        // Schedules a first pass, which only clears mDirtyFlags, so hasPendingBindings is true
        // until that pass runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings to run later instead of calling it now.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Example: flags 1 after construction or invalidateAll give true, and 0 after
            // executeBindings gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only resets the flags; there is no variable to push into any view.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change schedules a rebind.
        return false;
    }
}
