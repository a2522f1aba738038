package com.calnenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Five final view fields, set once. iconImage and closeImage are adjacent ImageView parameters, so
 * swapping their casts in the Impl still compiles.
 */
public abstract class FragmentChannelDetailSupportBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final TextView titleText;

  public final ImageView iconImage;

  public final ImageView closeImage;

  public final TextView actionText;

  public final TextView messageText;

  public FragmentChannelDetailSupportBinding(Object _bindingComponent, View _root,
      TextView titleText, ImageView iconImage, ImageView closeImage, TextView actionText,
      TextView messageText) {
    super(0, _root, _bindingComponent);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.closeImage = closeImage;
    this.actionText = actionText;
    this.messageText = messageText;
  }
}
