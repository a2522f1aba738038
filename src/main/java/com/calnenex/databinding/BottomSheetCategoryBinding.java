package com.calnenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the category sheet's views as final fields. Passing 0 to the superclass means no
 * observable fields are tracked.
 */
public abstract class BottomSheetCategoryBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final ConstraintLayout container;

    public final RecyclerView categoryList;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView countText;

    /**
     * The subclass passes binding slots in this parameter order, so reordering must be matched
     * there.
     */
    public BottomSheetCategoryBinding(Object _bindingComponent, View _root,
        ConstraintLayout container, RecyclerView categoryList, TextView titleText,
        TextView subtitleText, TextView countText) {
      super(_bindingComponent, _root, 0);
          this.container = container;
          this.categoryList = categoryList;
          this.titleText = titleText;
          this.subtitleText = subtitleText;
          this.countText = countText;
        }
  }
