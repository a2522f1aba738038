package com.calnenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the offline download restriction sheet's icon and OK text.
 */
public abstract class BottomSheetOfflineDownloadRestrictionBinding extends ViewDataBinding {

    public final ImageView iconImage;

    public final TextView okText;

    public BottomSheetOfflineDownloadRestrictionBinding(Object _bindingComponent, View _root,
                                                        ImageView iconImage, TextView okText) {
        super(0, _root, _bindingComponent);
        this.iconImage = iconImage;
        this.okText = okText;
    }

    /**
     * Zero, because this layout has no observed local fields.
     */
    public static final int LOCAL_FIELD_COUNT = 0;
}
