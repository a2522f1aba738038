/*
 * Holds the notification screen's loading shimmer, empty-state container and list as public final
 * fields, filled once by a subclass constructor. The inflate overloads and bind create that
 * subclass for fragment_notification through ViewDataBinding's default component.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calnenex.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentNotificationBinding extends ViewDataBinding {

    public final ShimmerFrameLayout loadingIndicator;

    public final LinearLayout llEmptyView;

    public final RecyclerView rvNotifications;

    public FragmentNotificationBinding(Object _bindingComponent, View _root,
            ShimmerFrameLayout loadingIndicator,
            LinearLayout llEmptyView,
            RecyclerView rvNotifications) {
        // Passes 0 observable fields because this layout tracks no observable data.
        super(_bindingComponent, _root, 0);
        this.loadingIndicator = loadingIndicator;
        this.llEmptyView = llEmptyView;
        this.rvNotifications = rvNotifications;
    }

    /**
     * Inflated detached with a null parent, so add the root to a container before relying on its
     * layout params.
     */
    public static FragmentNotificationBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the new root is added to root immediately.
     */
    public static FragmentNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from fragment_notification.
     */
    public static FragmentNotificationBinding bind(View view) {
        return (FragmentNotificationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_notification);
    }
}
