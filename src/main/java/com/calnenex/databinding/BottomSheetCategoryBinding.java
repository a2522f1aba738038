/*
 * Exposes a container, a list and three text views of the bottom_sheet_category layout. Static
 * factories inflate the layout or wrap an existing view through ViewDataBinding with the default
 * component. The concrete subclass supplies the views to the constructor by position.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BottomSheetCategoryBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final ConstraintLayout container;

    public final RecyclerView categoryList;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView countText;

    /**
     * Positional order: container, categoryList, titleText, subtitleText, countText; the three
     * TextViews swap silently if reordered.
     */
    public BottomSheetCategoryBinding(Object _bindingComponent, View _root,
        ConstraintLayout container, RecyclerView categoryList, TextView titleText,
        TextView subtitleText, TextView countText) {
      // Zero observable local fields.
      super(_bindingComponent, _root, 0);
          this.container = container;
          this.categoryList = categoryList;
          this.titleText = titleText;
          this.subtitleText = subtitleText;
          this.countText = countText;
        }

    /**
     * Inflates without a parent, leaving attachment to the caller.
     */
    public static BottomSheetCategoryBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetCategoryBinding>inflateInternal(inflater, R.layout.bottom_sheet_category, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the root is added to root.
     */
    public static BottomSheetCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetCategoryBinding>inflateInternal(inflater, R.layout.bottom_sheet_category, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast requires the view's binding to be a category binding.
     */
    public static BottomSheetCategoryBinding bind(View view) {
        return (BottomSheetCategoryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_category);
    }
}
