/*
 * Carries typed references to the subscription sheet's inner container, header image, list, label,
 * price and tvSingUp text, set once by the subclass. It is obtained by inflating
 * R.layout.bottom_sheet_subscription, standalone or into a parent, or by binding a view built from
 * that layout. Each route uses ViewDataBinding with the default binding component.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the subscription bottom sheet layout.
 */
public abstract class BottomSheetSubscriptionBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ConstraintLayout constraintLayout;
    public final ImageView ivHeader;
    public final RecyclerView recyclerView;
    public final TextView tvLabel;
    public final TextView tvPrice;
    public final TextView tvSingUp;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Parameter order pairs with the subclass, which passes slots 5, 2, 9, 3, 8 and 10. The three
     * TextViews can be swapped without a cast error, so only this order keeps each one in its
     * field.
     */
    public BottomSheetSubscriptionBinding(Object _bindingComponent, View _root, ConstraintLayout constraintLayout,
          ImageView ivHeader, RecyclerView recyclerView, TextView tvLabel,
          TextView tvPrice, TextView tvSingUp) {
        super(_bindingComponent, _root, 0);
        this.constraintLayout = constraintLayout;
        this.ivHeader = ivHeader;
        this.recyclerView = recyclerView;
        this.tvLabel = tvLabel;
        this.tvPrice = tvPrice;
        this.tvSingUp = tvSingUp;
    }

    /**
     * Inflates with no parent, leaving the caller to add the root view.
     */
    public static BottomSheetSubscriptionBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetSubscriptionBinding>inflateInternal(inflater, R.layout.bottom_sheet_subscription, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetSubscriptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetSubscriptionBinding>inflateInternal(inflater, R.layout.bottom_sheet_subscription, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from the subscription layout, since the result is cast to this type.
     */
    public static BottomSheetSubscriptionBinding bind(View view) {
        return (BottomSheetSubscriptionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_subscription);
    }
}
