/*
 * Exposes the page-not-found screen's back-to-search text, suggestion title, two shimmer
 * placeholders and similar-items list as public final fields, set once by a subclass constructor.
 * The static helpers inflate or bind fragment_page_not_found through ViewDataBinding with the
 * default component and return the subclass as this type.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calnenex.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentPageNotFoundBinding extends ViewDataBinding {

    public final TextView tvBackToSearch;

    public final TextView tvSuggestionTitle;

    public final ShimmerFrameLayout shimmerSimilarChannel;

    public final ShimmerFrameLayout shimmerSimilarVideo;

    public final RecyclerView rvSimilar;

    /**
     * Arguments arrive in the order the implementation casts slots 1 to 5.
     */
    public FragmentPageNotFoundBinding(Object _bindingComponent, View _root,
            TextView tvBackToSearch,
            TextView tvSuggestionTitle,
            ShimmerFrameLayout shimmerSimilarChannel,
            ShimmerFrameLayout shimmerSimilarVideo,
            RecyclerView rvSimilar) {
        // As the 0 says, no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.tvBackToSearch = tvBackToSearch;
        this.tvSuggestionTitle = tvSuggestionTitle;
        this.shimmerSimilarChannel = shimmerSimilarChannel;
        this.shimmerSimilarVideo = shimmerSimilarVideo;
        this.rvSimilar = rvSimilar;
    }

    /**
     * A null parent with attach set to false returns a detached root whose XML layout params are
     * ignored.
     */
    public static FragmentPageNotFoundBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentPageNotFoundBinding>inflateInternal(inflater, R.layout.fragment_page_not_found, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPageNotFoundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentPageNotFoundBinding>inflateInternal(inflater, R.layout.fragment_page_not_found, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view comes from fragment_page_not_found.
     */
    public static FragmentPageNotFoundBinding bind(View view) {
        return (FragmentPageNotFoundBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_page_not_found);
    }
}
