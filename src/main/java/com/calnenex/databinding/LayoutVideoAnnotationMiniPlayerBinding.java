/*
 * Typed entry point for the layout_video_annotation_mini_player layout. The inflate and bind
 * factories return a binding whose seven final fields hold the close button, the channel logo and
 * its card, the annotation image and title, and two RecyclerViews. The fields are set once by the
 * subclass constructor and never change.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calnenex.R;

public abstract class LayoutVideoAnnotationMiniPlayerBinding extends ViewDataBinding {

    public final ImageView closeButton;

    public final CardView channelLogoLayout;

    public final ImageView channelLogo;

    public final ImageView annotationImage;

    public final TextView annotationTitle;

    /**
     * The binding sets no adapter or layout manager; the two lists differ only by the view id they
     * came from.
     */
    public final RecyclerView annotationList;

    public final RecyclerView annotationGridList;

    /**
     * Parameter order must match the slot order the subclass passes; swapping two ImageView
     * arguments would compile but wire the wrong views.
     */
    public LayoutVideoAnnotationMiniPlayerBinding(Object _bindingComponent, View _root,
            ImageView closeButton,
            CardView channelLogoLayout,
            ImageView channelLogo,
            ImageView annotationImage,
            TextView annotationTitle,
            RecyclerView annotationList,
            RecyclerView annotationGridList) {
        super(_bindingComponent, _root, 0);
        this.closeButton = closeButton;
        this.channelLogoLayout = channelLogoLayout;
        this.channelLogo = channelLogo;
        this.annotationImage = annotationImage;
        this.annotationTitle = annotationTitle;
        this.annotationList = annotationList;
        this.annotationGridList = annotationGridList;
    }

    public static LayoutVideoAnnotationMiniPlayerBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<LayoutVideoAnnotationMiniPlayerBinding>inflateInternal(inflater, R.layout.layout_video_annotation_mini_player, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated tree is added to root.
     */
    public static LayoutVideoAnnotationMiniPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutVideoAnnotationMiniPlayerBinding>inflateInternal(inflater, R.layout.layout_video_annotation_mini_player, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static LayoutVideoAnnotationMiniPlayerBinding bind(View view) {
        return (LayoutVideoAnnotationMiniPlayerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_video_annotation_mini_player);
    }
}
