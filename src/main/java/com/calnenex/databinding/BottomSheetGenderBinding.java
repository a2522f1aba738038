/*
 * Holds the two radio buttons, their radio group, two texts and the container of the
 * bottom_sheet_gender layout as final fields. The inflate overloads build the tree through the
 * library and bind wraps an existing one, each with the default binding component. The subclass
 * maps slots to these fields through the constructor's argument order.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetGenderBinding extends ViewDataBinding {
    public BottomSheetGenderBinding(Object _bindingComponent, View _root, AppCompatRadioButton maleButton,
            AppCompatRadioButton femaleButton, RadioGroup genderGroup, TextView titleText, TextView subtitleText,
            ConstraintLayout container) {
        // Zero observed fields, so the binding registers no listeners.
        super(_bindingComponent, _root, 0);
        this.maleButton = maleButton;
        this.femaleButton = femaleButton;
        this.genderGroup = genderGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
    }
    public final AppCompatRadioButton maleButton;
    public final AppCompatRadioButton femaleButton;
    /**
     * A RadioGroup allows one checked button among its children at a time.
     */
    public final RadioGroup genderGroup;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout container;

    public static BottomSheetGenderBinding inflate(LayoutInflater inflater) {
        // Inflates detached, so the caller must attach the root.
        return ViewDataBinding.<BottomSheetGenderBinding>inflateInternal(inflater, R.layout.bottom_sheet_gender, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetGenderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root.
        return ViewDataBinding.<BottomSheetGenderBinding>inflateInternal(inflater, R.layout.bottom_sheet_gender, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetGenderBinding bind(View view) {
        // Valid only for a tree inflated from bottom_sheet_gender.
        return (BottomSheetGenderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_gender);
    }
}
