package com.calnenex.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the profile picture sheet's three option rows: remove, choose and take photo.
 */
public abstract class BottomSheetProfilePicBinding extends ViewDataBinding {

    public final ConstraintLayout removePhotoLayout;

    public final ConstraintLayout choosePhotoLayout;

    public final ConstraintLayout takePhotoLayout;

    public BottomSheetProfilePicBinding(Object _bindingComponent, View _root,
                                        ConstraintLayout removePhotoLayout, ConstraintLayout choosePhotoLayout, ConstraintLayout takePhotoLayout) {
        super(0, _root, _bindingComponent);
        this.removePhotoLayout = removePhotoLayout;
        this.choosePhotoLayout = choosePhotoLayout;
        this.takePhotoLayout = takePhotoLayout;
    }

    /**
     * Zero, because this layout has no observed local fields.
     */
    public static final int LOCAL_FIELD_COUNT = 0;
}
