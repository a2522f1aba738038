/*
 * Holds the three ConstraintLayouts of the bottom_sheet_profile_pic layout that group the remove,
 * choose and take photo rows. The concrete subclass assigns them once through the constructor. The
 * inflate overloads create the layout, and bind wraps an existing view. All go through
 * ViewDataBinding with the default binding component.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetProfilePicBinding extends ViewDataBinding {

    public final ConstraintLayout removePhotoLayout;

    public final ConstraintLayout choosePhotoLayout;

    public final ConstraintLayout takePhotoLayout;

    public BottomSheetProfilePicBinding(Object _bindingComponent, View _root,
                                        ConstraintLayout removePhotoLayout, ConstraintLayout choosePhotoLayout, ConstraintLayout takePhotoLayout) {
        // Registers 0 observed local fields, as LOCAL_FIELD_COUNT states.
        super(_bindingComponent, _root, 0);
        this.removePhotoLayout = removePhotoLayout;
        this.choosePhotoLayout = choosePhotoLayout;
        this.takePhotoLayout = takePhotoLayout;
    }

    public static final int LOCAL_FIELD_COUNT = 0;

    public static BottomSheetProfilePicBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the caller is responsible for adding the root.
        return ViewDataBinding.<BottomSheetProfilePicBinding>inflateInternal(inflater, R.layout.bottom_sheet_profile_pic, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetProfilePicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and becomes the parent only when attachToRoot is true.
        return ViewDataBinding.<BottomSheetProfilePicBinding>inflateInternal(inflater, R.layout.bottom_sheet_profile_pic, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetProfilePicBinding bind(View view) {
        // Wraps an existing profile picture sheet view and casts the library's result to this
        // class.
        return (BottomSheetProfilePicBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_profile_pic);
    }
}
