/*
 * Declares the typed handle for the fragment_search layout, with an EditText, a RadioGroup, three
 * RadioButtons, a FrameLayout, a RecyclerView and a LinearLayout as public final fields. The
 * static inflate and bind helpers create that layout or attach to an existing instance through
 * ViewDataBinding, using DataBindingUtil's default component. A subclass supplies the view
 * references through the constructor, in parameter order.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calnenex.R;

public abstract class FragmentSearchBinding extends ViewDataBinding {

    public final EditText etSearch;

    public final RadioGroup rbtnFilter;

    public final RadioButton rbtnAll;

    public final RadioButton rbtnChannel;

    public final RadioButton rbtnVideo;

    public final FrameLayout flRecyclerView;

    public final RecyclerView rvSearch;

    public final LinearLayout emptyView;

    public FragmentSearchBinding(Object _bindingComponent, View _root,
            EditText etSearch,
            RadioGroup rbtnFilter,
            RadioButton rbtnAll,
            RadioButton rbtnChannel,
            RadioButton rbtnVideo,
            FrameLayout flRecyclerView,
            RecyclerView rvSearch,
            LinearLayout emptyView) {
        // Passes zero observable fields, so the base class sets up no field listeners for this
        // binding.
        super(_bindingComponent, _root, 0);
        this.etSearch = etSearch;
        this.rbtnFilter = rbtnFilter;
        this.rbtnAll = rbtnAll;
        this.rbtnChannel = rbtnChannel;
        this.rbtnVideo = rbtnVideo;
        this.flRecyclerView = flRecyclerView;
        this.rvSearch = rvSearch;
        this.emptyView = emptyView;
    }

    /**
     * Inflates detached, with no parent, using the default binding component.
     */
    public static FragmentSearchBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true the inflated tree is added to root; when it is false, root only
     * supplies layout parameters.
     */
    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the default component and fragment_search's layout id to get the binding for an
     * existing view, then casts it to this type.
     */
    public static FragmentSearchBinding bind(View view) {
        return (FragmentSearchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_search);
    }
}
