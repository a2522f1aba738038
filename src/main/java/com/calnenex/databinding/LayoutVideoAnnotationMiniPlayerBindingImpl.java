/*
 * Concrete binding for the video annotation mini player. A static table maps seven view ids to
 * slots 1 to 7, mapBindings fills an 8-slot array with the root at 0, and the constructor casts
 * each slot into the field of the same order. With no variables or observed fields, the dirty flag
 * only marks whether a scheduled pass has run.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnenex.R;

public class LayoutVideoAnnotationMiniPlayerBindingImpl extends LayoutVideoAnnotationMiniPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the constructor's parameter order; for example, annotation_grid_list at 7
        // becomes bindings[7], the last RecyclerView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.channel_logo_layout, 2);
        sViewsWithIds.put(R.id.channel_logo, 3);
        sViewsWithIds.put(R.id.annotation_image, 4);
        sViewsWithIds.put(R.id.annotation_title, 5);
        sViewsWithIds.put(R.id.annotation_list, 6);
        sViewsWithIds.put(R.id.annotation_grid_list, 7);
    }

    private long mDirtyFlags = -1L;

    public LayoutVideoAnnotationMiniPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 = 1 root + 7 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutVideoAnnotationMiniPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An id absent from the inflated tree leaves its slot null, and the cast passes that null
        // through to the field.
        super(bindingComponent, root
                , (android.widget.ImageView) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks bit 0 dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
