/*
 * Binds the about-channel screen: a NestedScrollView root holding a web view and a set of layouts,
 * image views and text views. viewsWithIds assigns ids to slots 2 through 21, and mapBindings
 * returns a 22-slot array in which slots 0 and 1 come from layout tags instead. The private
 * constructor passes sixteen of those slots, in the parent's parameter order, to
 * FragmentAboutChannelBinding. It then clears the tags on contentLayout and the root, and marks
 * the binding dirty. setVariable stores nothing, so executeBindings only resets the flag.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentAboutChannelBindingImpl extends FragmentAboutChannelBinding  {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    // view ids mapped to their binding indices
    static {
        // Numbering starts at 2 because slots 0 and 1 are filled from tags rather than ids.
        viewsWithIds.put(2131362120, 2);
        viewsWithIds.put(2131362878, 3);
        viewsWithIds.put(2131363158, 4);
        viewsWithIds.put(2131362973, 5);
        viewsWithIds.put(2131362397, 6);
        viewsWithIds.put(2131362239, 7);
        viewsWithIds.put(2131362915, 8);
        viewsWithIds.put(2131362944, 9);
        viewsWithIds.put(2131362947, 10);
        viewsWithIds.put(2131362946, 11);
        viewsWithIds.put(2131362320, 12);
        viewsWithIds.put(2131362956, 13);
        viewsWithIds.put(2131362322, 14);
        viewsWithIds.put(2131362963, 15);
        viewsWithIds.put(2131362367, 16);
        viewsWithIds.put(2131363107, 17);
        viewsWithIds.put(2131362316, 18);
        viewsWithIds.put(2131362941, 19);
        viewsWithIds.put(2131362368, 20);
        viewsWithIds.put(2131363109, 21);
    }

    public FragmentAboutChannelBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 22, null, viewsWithIds));
    }

    private FragmentAboutChannelBindingImpl(DataBindingComponent component, View view, Object[] views) {
        // Arguments are positional: for example the first ImageView comes from slot 18 and the
        // WebView from slot 4, so changing a table index means changing the matching cast here
        // too. Slots 5, 7, 9, 11 and 12 are located but not passed on.
        super(component, view, (View) views[2], (ImageView) views[18], (ImageView) views[14], (ImageView) views[16], (ImageView) views[20],
                (ConstraintLayout) views[1], (ConstraintLayout) views[6], (TextView) views[3], (TextView) views[8], (TextView) views[19],
                (TextView) views[10], (TextView) views[13], (TextView) views[15],
                (TextView) views[17], (TextView) views[21],
                (WebView) views[4]);
        this.contentLayout.setTag(null);
        ((NestedScrollView) views[0]).setTag(null);
        // Registers this binding on the root view under a fixed key so it can be looked up from
        // that view.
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
        // requestRebind lets the library schedule executeBindings rather than running it
        // immediately.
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
