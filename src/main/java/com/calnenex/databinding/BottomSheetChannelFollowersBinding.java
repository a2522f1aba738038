/*
 * Gives typed access to the icon, tab strip, title and pager views of the
 * bottom_sheet_channel_followers layout through final fields. The two inflate overloads build a
 * new view tree, and bind wraps a tree that already exists; all three pass the layout id and the
 * default binding component to the library. The concrete subclass finds the views and passes them
 * up through the constructor.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class BottomSheetChannelFollowersBinding extends ViewDataBinding {
    public BottomSheetChannelFollowersBinding(Object _bindingComponent, View _root, ImageView icon, TabLayout tabs,
            TextView title, ViewPager2 viewPager) {
        // The trailing 0 is the number of observed local fields, so this binding registers no
        // listeners and no data change can trigger a rebind.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.tabs = tabs;
        this.title = title;
        this.viewPager = viewPager;
    }
    public final ImageView icon;
    public final TabLayout tabs;
    public final TextView title;
    public final ViewPager2 viewPager;

    public static BottomSheetChannelFollowersBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a container itself.
        return ViewDataBinding.<BottomSheetChannelFollowersBinding>inflateInternal(inflater, R.layout.bottom_sheet_channel_followers, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetChannelFollowersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the new tree is
        // left detached.
        return ViewDataBinding.<BottomSheetChannelFollowersBinding>inflateInternal(inflater, R.layout.bottom_sheet_channel_followers, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static BottomSheetChannelFollowersBinding bind(View view) {
        // The library picks the binding class from the layout id, so the cast holds only for a
        // view tree that came from this layout.
        return (BottomSheetChannelFollowersBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_channel_followers);
    }
}
