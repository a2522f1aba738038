/*
 * Gathers the twelve views of the bottom_sheet_edit_comment layout into final fields: two
 * constraint layouts, the comment input, a rating group and rating bar, a close button, a loading
 * animation, a divider and four text views. The static inflate overloads build the tree, and bind
 * wraps an existing one; both go through the library with the default binding component. The
 * subclass resolves every view and passes them in the constructor's fixed argument order, which
 * must match the field assignments below.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BottomSheetEditCommentBinding extends ViewDataBinding {
    public BottomSheetEditCommentBinding(Object _bindingComponent, View _root, ConstraintLayout container,
            ConstraintLayout inputPanel, EditText commentInput, Group ratingGroup, ImageView closeButton,
            LottieAnimationView loadingAnimation, View divider, TextView titleText, TextView subtitleText,
            TextView submitButton, TextView counterText, RatingBar ratingBar) {
        // Zero observed fields, so no data change triggers a rebind.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.inputPanel = inputPanel;
        this.commentInput = commentInput;
        this.ratingGroup = ratingGroup;
        this.closeButton = closeButton;
        this.loadingAnimation = loadingAnimation;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.submitButton = submitButton;
        this.counterText = counterText;
        this.ratingBar = ratingBar;
    }
    public final ConstraintLayout container;
    public final ConstraintLayout inputPanel;
    public final EditText commentInput;
    /**
     * A ConstraintLayout Group; its visibility setting applies to every view it references.
     */
    public final Group ratingGroup;
    public final ImageView closeButton;
    /**
     * A Lottie view, which plays an animation instead of showing a static image.
     */
    public final LottieAnimationView loadingAnimation;
    /**
     * Typed as plain View, so any view class fits this slot.
     */
    public final View divider;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView submitButton;
    public final TextView counterText;
    public final RatingBar ratingBar;

    public static BottomSheetEditCommentBinding inflate(LayoutInflater inflater) {
        // Creates a detached tree, so the caller attaches the returned root.
        return ViewDataBinding.<BottomSheetEditCommentBinding>inflateInternal(inflater, R.layout.bottom_sheet_edit_comment, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetEditCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the new tree is added to root before it is returned.
        return ViewDataBinding.<BottomSheetEditCommentBinding>inflateInternal(inflater, R.layout.bottom_sheet_edit_comment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetEditCommentBinding bind(View view) {
        // The library chooses the binding by layout id, so the view must come from
        // bottom_sheet_edit_comment for the cast to hold.
        return (BottomSheetEditCommentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_edit_comment);
    }
}
