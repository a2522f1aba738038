package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calnenex.R;

public abstract class FragmentProfileMyDownloadsBinding extends ViewDataBinding {

    public final ConstraintLayout toolbarLayout;

    public final LinearLayout emptyState;

    public final RecyclerView recyclerView;

    public FragmentProfileMyDownloadsBinding(Object _bindingComponent, View _root,
            ConstraintLayout toolbarLayout,
            LinearLayout emptyState,
            RecyclerView recyclerView) {
        // Zero is the count of observable fields this binding tracks, so no field-change listeners
        // are registered.
        super(_bindingComponent, _root, 0);
        this.toolbarLayout = toolbarLayout;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout parameters from XML have
     * no parent to apply to.
     */
    public static FragmentProfileMyDownloadsBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentProfileMyDownloadsBinding>inflateInternal(inflater, R.layout.fragment_profile_my_downloads, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProfileMyDownloadsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentProfileMyDownloadsBinding>inflateInternal(inflater, R.layout.fragment_profile_my_downloads, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an already inflated view and returns its binding for the fragment_profile_my_downloads
     * layout id; the cast expects that layout's binding type.
     */
    public static FragmentProfileMyDownloadsBinding bind(View view) {
        return (FragmentProfileMyDownloadsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_profile_my_downloads);
    }
}
