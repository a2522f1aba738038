/*
 * Holds typed references to the fourteen views of the fragment_bulk_purchase layout. A binding can
 * be created by inflating the layout on its own, by inflating it into a parent, or by wrapping a
 * view tree that already exists. All three paths go through ViewDataBinding with the default
 * binding component, which builds the concrete binding and passes each view to the constructor. No
 * variables or observable fields are tracked, so callers change text, images and visibility
 * directly through the final fields.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calnenex.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentBulkPurchaseBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final ImageView backButton;

    public final ImageView bannerImage;

    public final View bannerBackground;

    public final LinearLayout buyLayout;

    public final RecyclerView recyclerView;

    public final ShimmerFrameLayout shimmerLayout;

    public final TextView descriptionText;

    public final TextView buyText;

    public final TextView contentCountText;

    public final TextView originalPriceText;

    public final TextView priceText;

    public final TextView headerTitle;

    public final TextView titleText;

    /**
     * Views are matched to fields by position, so callers must pass them in exactly this order;
     * swapping two TextViews, such as priceText and originalPriceText, still compiles but makes
     * each field point at the other view.
     */
    public FragmentBulkPurchaseBinding(Object _bindingComponent, View _root,
            ConstraintLayout contentLayout,
            ImageView backButton,
            ImageView bannerImage,
            View bannerBackground,
            LinearLayout buyLayout,
            RecyclerView recyclerView,
            ShimmerFrameLayout shimmerLayout,
            TextView descriptionText,
            TextView buyText,
            TextView contentCountText,
            TextView originalPriceText,
            TextView priceText,
            TextView headerTitle,
            TextView titleText) {
        // The 0 is the count of observable local fields, so no data change ever triggers a rebind
        // of this layout.
        super(_bindingComponent, _root, 0);
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.bannerImage = bannerImage;
        this.bannerBackground = bannerBackground;
        this.buyLayout = buyLayout;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.descriptionText = descriptionText;
        this.buyText = buyText;
        this.contentCountText = contentCountText;
        this.originalPriceText = originalPriceText;
        this.priceText = priceText;
        this.headerTitle = headerTitle;
        this.titleText = titleText;
    }

    /**
     * Passing a null parent with attachToRoot false returns a detached root that has no parent
     * layout params; the caller must add it to a view tree.
     */
    public static FragmentBulkPurchaseBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentBulkPurchaseBinding>inflateInternal(inflater, R.layout.fragment_bulk_purchase, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the views are added to root at once; with false, root only supplies
     * layout params, as a fragment's onCreateView needs.
     */
    public static FragmentBulkPurchaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentBulkPurchaseBinding>inflateInternal(inflater, R.layout.fragment_bulk_purchase, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a tree already inflated from fragment_bulk_purchase; the cast
     * assumes that layout id resolves to a binding of this type.
     */
    public static FragmentBulkPurchaseBinding bind(View view) {
        return (FragmentBulkPurchaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_bulk_purchase);
    }
}
