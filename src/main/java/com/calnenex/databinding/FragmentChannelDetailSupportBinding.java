/*
 * Declares five typed view references, three texts and two images, for
 * R.layout.fragment_channel_detail_support. It also offers static inflate and bind factories that
 * build the binding through ViewDataBinding with the default component.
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

public abstract class FragmentChannelDetailSupportBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final TextView titleText;

  public final ImageView iconImage;

  public final ImageView closeImage;

  public final TextView actionText;

  public final TextView messageText;

  /**
   * Views are stored in parameter order. The two ImageView parameters sit side by side, so a
   * caller that swaps them compiles but crosses iconImage and closeImage.
   */
  public FragmentChannelDetailSupportBinding(Object _bindingComponent, View _root,
      TextView titleText, ImageView iconImage, ImageView closeImage, TextView actionText,
      TextView messageText) {
    // Zero observable fields are registered with the base class.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.closeImage = closeImage;
    this.actionText = actionText;
    this.messageText = messageText;
  }

    public static FragmentChannelDetailSupportBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentChannelDetailSupportBinding>inflateInternal(inflater, R.layout.fragment_channel_detail_support, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null root supplies layout params, and the tree is added to it only when attachToRoot
     * is true.
     */
    public static FragmentChannelDetailSupportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentChannelDetailSupportBinding>inflateInternal(inflater, R.layout.fragment_channel_detail_support, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChannelDetailSupportBinding bind(View view) {
        return (FragmentChannelDetailSupportBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_channel_detail_support);
    }
}
