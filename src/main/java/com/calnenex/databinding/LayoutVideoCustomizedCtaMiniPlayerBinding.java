/*
 * Typed entry point for the layout_video_customized_cta_mini_player layout. The static factories
 * inflate it or bind an existing view of it. The returned binding exposes eight views as final
 * fields: a close icon, two CardViews, two more ImageViews, a title, a description and the
 * tvCtaBtn label.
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
import com.calnenex.R;

public abstract class LayoutVideoCustomizedCtaMiniPlayerBinding extends ViewDataBinding {

    public final ImageView ivClose;

    public final CardView cvImage;

    public final ImageView imgAnnoImg;

    public final CardView cvBgOnly;

    public final ImageView imgBgOnly;

    public final TextView txtTitle;

    public final TextView txtDes;

    public final TextView tvCtaBtn;

    /**
     * Argument order matches the slot order in the subclass, with ivClose first at slot 1 and
     * tvCtaBtn last at slot 8; swapping two views of the same type compiles but wires the wrong
     * field.
     */
    public LayoutVideoCustomizedCtaMiniPlayerBinding(Object _bindingComponent, View _root,
            ImageView ivClose,
            CardView cvImage,
            ImageView imgAnnoImg,
            CardView cvBgOnly,
            ImageView imgBgOnly,
            TextView txtTitle,
            TextView txtDes,
            TextView tvCtaBtn) {
        // 0 observed fields, so no observable can trigger a rebind.
        super(_bindingComponent, _root, 0);
        this.ivClose = ivClose;
        this.cvImage = cvImage;
        this.imgAnnoImg = imgAnnoImg;
        this.cvBgOnly = cvBgOnly;
        this.imgBgOnly = imgBgOnly;
        this.txtTitle = txtTitle;
        this.txtDes = txtDes;
        this.tvCtaBtn = tvCtaBtn;
    }

    public static LayoutVideoCustomizedCtaMiniPlayerBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<LayoutVideoCustomizedCtaMiniPlayerBinding>inflateInternal(inflater, R.layout.layout_video_customized_cta_mini_player, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot false uses root only for layout params.
     */
    public static LayoutVideoCustomizedCtaMiniPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutVideoCustomizedCtaMiniPlayerBinding>inflateInternal(inflater, R.layout.layout_video_customized_cta_mini_player, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static LayoutVideoCustomizedCtaMiniPlayerBinding bind(View view) {
        return (LayoutVideoCustomizedCtaMiniPlayerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_video_customized_cta_mini_player);
    }
}
