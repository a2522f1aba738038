/*
 * Exposes the profile screen's image, text and two RecyclerView references as public final fields,
 * set once by a subclass constructor. Static inflate and bind helpers create that subclass for
 * fragment_profile through ViewDataBinding's default binding component.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calnenex.R;

public abstract class FragmentProfileBinding extends ViewDataBinding {

    public final ImageView profilePicture;

    public final TextView tvUserName;

    public final TextView tvPhone;

    public final RecyclerView rvMenu;

    public final RecyclerView rvApp;

    /**
     * btnLogout is typed as TextView, not Button, so only TextView methods are available through
     * this field.
     */
    public final TextView btnLogout;

    public final TextView tvVersion;

    public FragmentProfileBinding(Object _bindingComponent, View _root,
            ImageView profilePicture,
            TextView tvUserName,
            TextView tvPhone,
            RecyclerView rvMenu,
            RecyclerView rvApp,
            TextView btnLogout,
            TextView tvVersion) {
        // 0 observable fields, so no data change triggers a rebind.
        super(_bindingComponent, _root, 0);
        this.profilePicture = profilePicture;
        this.tvUserName = tvUserName;
        this.tvPhone = tvPhone;
        this.rvMenu = rvMenu;
        this.rvApp = rvApp;
        this.btnLogout = btnLogout;
        this.tvVersion = tvVersion;
    }

    /**
     * No parent and no attach: the root comes back detached, and its XML layout params are
     * ignored.
     */
    public static FragmentProfileBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only for a view inflated from fragment_profile.
     */
    public static FragmentProfileBinding bind(View view) {
        return (FragmentProfileBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_profile);
    }
}
