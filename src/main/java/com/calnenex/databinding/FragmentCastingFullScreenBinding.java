/*
 * Gives typed access to the nineteen views of the fragment_casting_full_screen layout: a seek bar,
 * a progress bar, image buttons for play, pause, back, seeking and stopping, an image, and nine
 * text views. A binding comes from inflating the layout or wrapping an existing tree, both through
 * ViewDataBinding with the default component, which then calls the constructor with each view in
 * order. Every field is final and assigned once. The binding observes no data, so any playback
 * state shown here must be pushed in by the caller.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calnenex.R;

public abstract class FragmentCastingFullScreenBinding extends ViewDataBinding {

    public final SeekBar seekBar;

    public final ImageView buttonBack;

    public final ProgressBar loadingIndicator;

    /**
     * Despite its name this is an ImageView, not a container, so code that treats it as a
     * ViewGroup will not compile.
     */
    public final ImageView layoutLoading;

    public final ImageView pauseButton;

    public final ImageView playButton;

    public final ImageView seekToArrowBackward1;

    public final ImageView seekToArrowBackward2;

    public final ImageView stopCastingButton;

    /**
     * This is the only AppCompatImageView field, so AppCompat-specific methods can be called on it
     * without a cast, unlike the plain ImageView fields.
     */
    public final AppCompatImageView videoImage;

    public final TextView byTitle;

    public final TextView layoutLoadingText;

    /**
     * Like layoutLoading, this is a plain view (a TextView) and not a layout.
     */
    public final TextView layoutTransport;

    public final TextView menuTitle;

    public final TextView tvActualDuration;

    public final TextView tvCurrentSpeedFF;

    public final TextView tvCurrentSpeedREW;

    public final TextView tvCurrentTime;

    public final TextView videoTitle;

    /**
     * Views arrive by position, and long runs share a type: six ImageViews from layoutLoading to
     * stopCastingButton, then nine TextViews. An ordering mistake inside a run still compiles and
     * silently binds the wrong view.
     */
    public FragmentCastingFullScreenBinding(Object _bindingComponent, View _root,
            SeekBar seekBar,
            ImageView buttonBack,
            ProgressBar loadingIndicator,
            ImageView layoutLoading,
            ImageView pauseButton,
            ImageView playButton,
            ImageView seekToArrowBackward1,
            ImageView seekToArrowBackward2,
            ImageView stopCastingButton,
            AppCompatImageView videoImage,
            TextView byTitle,
            TextView layoutLoadingText,
            TextView layoutTransport,
            TextView menuTitle,
            TextView tvActualDuration,
            TextView tvCurrentSpeedFF,
            TextView tvCurrentSpeedREW,
            TextView tvCurrentTime,
            TextView videoTitle) {
        // Zero observed fields, so nothing in this binding refreshes itself.
        super(_bindingComponent, _root, 0);
        this.seekBar = seekBar;
        this.buttonBack = buttonBack;
        this.loadingIndicator = loadingIndicator;
        this.layoutLoading = layoutLoading;
        this.pauseButton = pauseButton;
        this.playButton = playButton;
        this.seekToArrowBackward1 = seekToArrowBackward1;
        this.seekToArrowBackward2 = seekToArrowBackward2;
        this.stopCastingButton = stopCastingButton;
        this.videoImage = videoImage;
        this.byTitle = byTitle;
        this.layoutLoadingText = layoutLoadingText;
        this.layoutTransport = layoutTransport;
        this.menuTitle = menuTitle;
        this.tvActualDuration = tvActualDuration;
        this.tvCurrentSpeedFF = tvCurrentSpeedFF;
        this.tvCurrentSpeedREW = tvCurrentSpeedREW;
        this.tvCurrentTime = tvCurrentTime;
        this.videoTitle = videoTitle;
    }

    /**
     * Inflates detached: there is no parent, no parent layout params, and the root is not attached
     * anywhere.
     */
    public static FragmentCastingFullScreenBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentCastingFullScreenBinding>inflateInternal(inflater, R.layout.fragment_casting_full_screen, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated views join root immediately or only take its
     * layout params.
     */
    public static FragmentCastingFullScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentCastingFullScreenBinding>inflateInternal(inflater, R.layout.fragment_casting_full_screen, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a tree built from fragment_casting_full_screen.
     */
    public static FragmentCastingFullScreenBinding bind(View view) {
        return (FragmentCastingFullScreenBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_casting_full_screen);
    }
}
