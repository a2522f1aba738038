/*
 * Holds the two text views of the bottom_sheet_lang_subtitle layout as final fields, filled by the
 * concrete subclass through the constructor. The static inflate overloads and bind all go through
 * ViewDataBinding with the default binding component, so callers get a binding either from a fresh
 * inflation or from a view that already exists.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetLangSubtitleBinding extends ViewDataBinding {

    public final TextView languageText;

    public final TextView subtitleText;

    public BottomSheetLangSubtitleBinding(Object _bindingComponent, View _root,
                                          TextView languageText, TextView subtitleText) {
        // The 0 is the number of observed local fields, matching LOCAL_FIELD_COUNT below.
        super(_bindingComponent, _root, 0);
        this.languageText = languageText;
        this.subtitleText = subtitleText;
    }

    public static final int LOCAL_FIELD_COUNT = 0;

    /**
     * Inflates with a null parent and no attaching, so the caller must add the returned root to a
     * container itself.
     */
    public static BottomSheetLangSubtitleBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetLangSubtitleBinding>inflateInternal(inflater, R.layout.bottom_sheet_lang_subtitle, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true the inflated layout is added to root, and otherwise root only
     * supplies layout parameters.
     */
    public static BottomSheetLangSubtitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetLangSubtitleBinding>inflateInternal(inflater, R.layout.bottom_sheet_lang_subtitle, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one, casting the
     * library's result to this type.
     */
    public static BottomSheetLangSubtitleBinding bind(View view) {
        return (BottomSheetLangSubtitleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_lang_subtitle);
    }
}
