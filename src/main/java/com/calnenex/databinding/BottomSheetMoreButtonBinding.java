/*
 * Exposes the views of the bottom_sheet_more_button layout: the root and offline-download
 * ConstraintLayouts, a download image, a Lottie animation, a circular progress indicator and two
 * text views. The concrete subclass supplies them once through the constructor. The static inflate
 * overloads create the layout, and bind wraps one that already exists, each through
 * ViewDataBinding and the default binding component, returning this abstract type.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class BottomSheetMoreButtonBinding extends ViewDataBinding {

    /**
     * The layout's outermost view, the same object as the root passed to the constructor in the
     * concrete subclass.
     */
    public final ConstraintLayout rootLayout;

    /**
     * The container grouping the offline download controls in this sheet.
     */
    public final ConstraintLayout layoutOfflineDownload;

    public final AppCompatImageView imageDownload;

    public final LottieAnimationView lottieAnimationView;

    /**
     * A Material circular progress view, listed separately from the Lottie animation so callers
     * can show either.
     */
    public final CircularProgressIndicator progressIndicator;

    public final TextView tvOfflineDownload;

    public final TextView tvReport;

    public BottomSheetMoreButtonBinding(Object _bindingComponent, View _root,
                                        ConstraintLayout rootLayout, ConstraintLayout layoutOfflineDownload, AppCompatImageView imageDownload, LottieAnimationView lottieAnimationView, CircularProgressIndicator progressIndicator, TextView tvOfflineDownload, TextView tvReport) {
        // Registers 0 observed local fields, matching LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.layoutOfflineDownload = layoutOfflineDownload;
        this.imageDownload = imageDownload;
        this.lottieAnimationView = lottieAnimationView;
        this.progressIndicator = progressIndicator;
        this.tvOfflineDownload = tvOfflineDownload;
        this.tvReport = tvReport;
    }

    public static final int LOCAL_FIELD_COUNT = 0;

    public static BottomSheetMoreButtonBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the caller owns adding the root to a container.
        return ViewDataBinding.<BottomSheetMoreButtonBinding>inflateInternal(inflater, R.layout.bottom_sheet_more_button, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetMoreButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root lends layout parameters and, if attachToRoot is true, adopts the inflated view.
        return ViewDataBinding.<BottomSheetMoreButtonBinding>inflateInternal(inflater, R.layout.bottom_sheet_more_button, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetMoreButtonBinding bind(View view) {
        // Casts the library's result for an existing view of this layout to this class.
        return (BottomSheetMoreButtonBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_more_button);
    }
}
