/*
 * Typed entry point for the video_detail_custom_player_control layout. The static factories
 * inflate it or bind an existing view of it, and the returned binding holds a single
 * ConstraintLayout in the rootLayout field, set once by the subclass constructor.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calnenex.R;

public abstract class VideoDetailCustomPlayerControlBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public VideoDetailCustomPlayerControlBinding(Object _bindingComponent, View _root,
            ConstraintLayout rootLayout) {
        // 0 observed fields: the binding never listens for data changes.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }

    /**
     * Inflates with no parent, so the caller must add the view, and the root's layout params are
     * not applied.
     */
    public static VideoDetailCustomPlayerControlBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<VideoDetailCustomPlayerControlBinding>inflateInternal(inflater, R.layout.video_detail_custom_player_control, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static VideoDetailCustomPlayerControlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<VideoDetailCustomPlayerControlBinding>inflateInternal(inflater, R.layout.video_detail_custom_player_control, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static VideoDetailCustomPlayerControlBinding bind(View view) {
        return (VideoDetailCustomPlayerControlBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.video_detail_custom_player_control);
    }
}
