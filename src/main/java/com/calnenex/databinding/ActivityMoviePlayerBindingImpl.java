/*
 * Builds the movie player binding from a 23-slot array that mapBindings fills using two tables.
 * sIncludes places the included annotation form's binding at slot 4, and sViewsWithIds places
 * views by id in slots 2, 3 and 5 to 22. The private constructor casts selected slots into the
 * parent's fields, registers the form as a contained binding, then invalidates. Each lifecycle
 * method handles this binding's own dirty flag first and then passes the call to the form, so the
 * parent stays pending while the child is.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnenex.views.playercustomview.CustomPlayerView;

public class ActivityMoviePlayerBindingImpl extends ActivityMoviePlayerBinding {

    /**
     * Sized for 23 binding slots, matching the array size later passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(23);
    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        // the annotation form layout is included at binding index 4
        sIncludes.layouts[0] = new String[] {"layout_form_annotation"};
        // The constructor's cast depends on this slot holding a LayoutFormAnnotationBinding rather
        // than a plain View.
        sIncludes.indexes[0] = new int[] {4};
        sIncludes.layoutIds[0] = new int[] {2131558593};
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362388, 2);
        sViewsWithIds.put(2131362405, 3);
        sViewsWithIds.put(2131362620, 5);
        sViewsWithIds.put(2131362030, 6);
        sViewsWithIds.put(2131362380, 7);
        sViewsWithIds.put(2131362960, 8);
        sViewsWithIds.put(2131363004, 9);
        sViewsWithIds.put(2131362605, 10);
        sViewsWithIds.put(2131361990, 11);
        sViewsWithIds.put(2131362332, 12);
        sViewsWithIds.put(2131363060, 13);
        sViewsWithIds.put(2131362006, 14);
        sViewsWithIds.put(2131362379, 15);
        sViewsWithIds.put(2131363028, 16);
        sViewsWithIds.put(2131362924, 17);
        sViewsWithIds.put(2131362908, 18);
        sViewsWithIds.put(2131362641, 19);
        sViewsWithIds.put(2131363115, 20);
        sViewsWithIds.put(2131362642, 21);
        sViewsWithIds.put(2131363116, 22);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;


    public ActivityMoviePlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 23 slots in total: the root at 0, slot 1 with no entry in sViewsWithIds, the include at
        // 4, and id-mapped views at 2, 3 and 5 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0, the root, becomes seekLayout, and slot 1 becomes playerLayout; the form binding
     * comes from slot 4.
     */
    private ActivityMoviePlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (View) bindings[2]
            , (LayoutFormAnnotationBinding) bindings[4]
            , (View) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ProgressBar) bindings[10]
            , (CustomPlayerView) bindings[5]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[21]
            , (TextView) bindings[18]
            , (TextView) bindings[9]
            , (TextView) bindings[20]
            , (TextView) bindings[22]
            );
        // Clears the tag that mapBindings read to place this view. Because seekLayout is the root,
        // its tag is also cleared before the root is retagged with the binding below.
        this.playerLayout.setTag(null);
        // register this binding as the parent of the included layout
        ViewDataBinding included = this.annotationForm;
        // From here on, the form's pending changes are executed during this binding's
        // executeBindings pass.
        setContainedBinding(included);
        this.seekLayout.setTag(null);
        // tag the root view with this binding
        root.setTag(2131362075, this);
        // This call also invalidates the form, because invalidateAll forwards to it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This layout's dirty bit is 0x2 rather than 0x1.
                mDirtyFlags = 0x2L;
        }
        // The form is invalidated before requestRebind, so it is already dirty when the scheduled
        // executeBindings reaches it.
        annotationForm.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding is clean; a pending form alone keeps the whole binding
        // pending.
        if (annotationForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The own flag is cleared under the lock; the child runs afterwards, outside the lock.
            mDirtyFlags = 0;
        }
        // executeBindingsOn lets the form apply its own pending changes as part of this pass.
        executeBindingsOn(annotationForm);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so the local field slot reserved in the parent never triggers a rebind.
        return false;
    }
}
