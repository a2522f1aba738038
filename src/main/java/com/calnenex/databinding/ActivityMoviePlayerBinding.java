/*
 * Holds typed references to the views of the activity_movie_player layout, including a nested
 * binding for an included annotation form. Static factories inflate the layout or wrap an inflated
 * view through ViewDataBinding with the default component. The constructor takes its arguments in
 * an order that differs from the field declarations, and the subclass must supply them in that
 * order. Because annotationForm is itself a binding, the subclass forwards invalidation, pending
 * checks and execution to it.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.calnenex.views.playercustomview.CustomPlayerView;

public abstract class ActivityMoviePlayerBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final ConstraintLayout bottomLayout;

    public final ConstraintLayout controlsLayout;

    /**
     * This is a child binding rather than a view; the form's own views are reached through it.
     */
    public final LayoutFormAnnotationBinding annotationForm;

    public final ConstraintLayout playerLayout;

    public final TextView currentTimeText;

    public final ConstraintLayout topLayout;

    public final ConstraintLayout seekLayout;

    public final RelativeLayout rightControls;

    public final TextView durationText;

    public final CustomPlayerView playerView;

    public final ProgressBar progressBar;

    public final View dividerTop;

    public final TextView titleText;

    public final View dividerBottom;

    public final RelativeLayout leftControls;

    public final TextView speedText;

    /**
     * Parameters are matched by position, not by name. For example, the sixth argument is the
     * included form binding and the eighth is seekLayout.
     */
    public ActivityMoviePlayerBinding(Object _bindingComponent, View _root,
        ConstraintLayout bottomLayout, ConstraintLayout controlsLayout,
        ConstraintLayout topLayout, ConstraintLayout playerLayout, View dividerTop,
        LayoutFormAnnotationBinding annotationForm, View dividerBottom,
        ConstraintLayout seekLayout, ProgressBar progressBar, CustomPlayerView playerView,
        RelativeLayout leftControls, RelativeLayout rightControls, TextView durationText,
        TextView currentTimeText, TextView titleText, TextView speedText) {
      // Reserves one observable local field slot in the base class.
      super(_bindingComponent, _root, 1);
          this.bottomLayout = bottomLayout;
          this.controlsLayout = controlsLayout;
          this.topLayout = topLayout;
          this.playerLayout = playerLayout;
          this.dividerTop = dividerTop;
          this.annotationForm = annotationForm;
          this.dividerBottom = dividerBottom;
          this.seekLayout = seekLayout;
          this.progressBar = progressBar;
          this.playerView = playerView;
          this.leftControls = leftControls;
          this.rightControls = rightControls;
          this.durationText = durationText;
          this.currentTimeText = currentTimeText;
          this.titleText = titleText;
          this.speedText = speedText;
        }

    /**
     * Inflates with no parent and no attachment, leaving placement to the caller.
     */
    public static ActivityMoviePlayerBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<ActivityMoviePlayerBinding>inflateInternal(inflater, R.layout.activity_movie_player, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent supplies layout parameters; attachToRoot decides whether the root is also added
     * to it.
     */
    public static ActivityMoviePlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityMoviePlayerBinding>inflateInternal(inflater, R.layout.activity_movie_player, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view from activity_movie_player; the result must be a binding of this type
     * for the cast to succeed.
     */
    public static ActivityMoviePlayerBinding bind(View view) {
        return (ActivityMoviePlayerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_movie_player);
    }
}
