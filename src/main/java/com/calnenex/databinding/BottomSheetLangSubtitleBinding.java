package com.calnenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the language and subtitle sheet's two text views, both fixed at construction.
 */
public abstract class BottomSheetLangSubtitleBinding extends ViewDataBinding {

    public final TextView languageText;

    public final TextView subtitleText;

    public BottomSheetLangSubtitleBinding(Object _bindingComponent, View _root,
                                          TextView languageText, TextView subtitleText) {
        super(0, _root, _bindingComponent);
        this.languageText = languageText;
        this.subtitleText = subtitleText;
    }

    /**
     * Zero, because this layout has no observed local fields.
     */
    public static final int LOCAL_FIELD_COUNT = 0;
}
