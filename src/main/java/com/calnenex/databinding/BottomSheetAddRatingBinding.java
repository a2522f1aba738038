/*
 * Gives typed access to six views of the bottom_sheet_add_rating layout. Static factories inflate
 * it, with or without a parent, or wrap a view already inflated from it, all routed through
 * ViewDataBinding with the default component. The subclass builds the binding and passes the views
 * in constructor order.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetAddRatingBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final RelativeLayout container;

    public final ImageView iconView;

    public final TextView titleText;

    public final TextView messageText;

    public final TextView ratingText;

    public final TextView submitText;

    /**
     * Arguments map by position: container, icon, title, message, rating, submit; the four
     * TextViews swap silently if reordered.
     */
    public BottomSheetAddRatingBinding(Object _bindingComponent, View _root,
        RelativeLayout container, ImageView iconView, TextView titleText, TextView messageText,
        TextView ratingText, TextView submitText) {
      // Zero observable local fields.
      super(_bindingComponent, _root, 0);
          this.container = container;
          this.iconView = iconView;
          this.titleText = titleText;
          this.messageText = messageText;
          this.ratingText = ratingText;
          this.submitText = submitText;
        }

    /**
     * Returns a binding whose root has no parent yet.
     */
    public static BottomSheetAddRatingBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetAddRatingBinding>inflateInternal(inflater, R.layout.bottom_sheet_add_rating, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies layout parameters; attachToRoot controls whether the view is also added to it.
     */
    public static BottomSheetAddRatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetAddRatingBinding>inflateInternal(inflater, R.layout.bottom_sheet_add_rating, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only valid for a view inflated from bottom_sheet_add_rating, as the result is cast to this
     * type.
     */
    public static BottomSheetAddRatingBinding bind(View view) {
        return (BottomSheetAddRatingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_add_rating);
    }
}
