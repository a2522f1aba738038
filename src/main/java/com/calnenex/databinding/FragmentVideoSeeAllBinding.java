/*
 * Declares the typed handle for the fragment_video_see_all layout, with a ConstraintLayout and a
 * RecyclerView as public final fields. The static inflate and bind helpers create that layout or
 * attach to it through ViewDataBinding and DataBindingUtil's default component.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calnenex.R;

public abstract class FragmentVideoSeeAllBinding extends ViewDataBinding {

    public final ConstraintLayout header;

    public final RecyclerView recyclerView;

    public FragmentVideoSeeAllBinding(Object _bindingComponent, View _root,
            ConstraintLayout header,
            RecyclerView recyclerView) {
        // Zero observable fields, so the base class registers no listeners.
        super(_bindingComponent, _root, 0);
        this.header = header;
        this.recyclerView = recyclerView;
    }

    public static FragmentVideoSeeAllBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching, using the default component.
        return ViewDataBinding.<FragmentVideoSeeAllBinding>inflateInternal(inflater, R.layout.fragment_video_see_all, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentVideoSeeAllBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only provides layout parameters and the tree stays
        // detached.
        return ViewDataBinding.<FragmentVideoSeeAllBinding>inflateInternal(inflater, R.layout.fragment_video_see_all, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentVideoSeeAllBinding bind(View view) {
        // Looks up the binding of an already inflated fragment_video_see_all view and casts it to
        // this type.
        return (FragmentVideoSeeAllBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_video_see_all);
    }
}
