/*
 * Gives typed access to two buttons and an image view from the activity_share_qr_code layout, and
 * offers static ways to inflate that layout or attach to a root already inflated from it. Each
 * overload ends in ViewDataBinding's inflateInternal or bind with this one layout id. The shorter
 * overloads fill in DataBindingUtil's default component.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityShareQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSaveImage;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * Only stores views a subclass has already found; the field count goes to ViewDataBinding
   * unchanged.
   */
  protected ActivityShareQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSaveImage, Button btnShare, ImageView ivQrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveImage = btnSaveImage;
    this.btnShare = btnShare;
    this.ivQrCode = ivQrCode;
  }

  @NonNull
  public static ActivityShareQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing true for attachToRoot adds the new view to root; with false, root only supplies
    // layout parameters for the layout's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareQrCodeBinding>inflateInternal(inflater, R.layout.activity_share_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the top view's layout_ attributes are not turned into layout parameters
    // until the caller adds it somewhere.
    return ViewDataBinding.<ActivityShareQrCodeBinding>inflateInternal(inflater, R.layout.activity_share_qr_code, null, false, component);
  }

  public static ActivityShareQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_share_qr_code layout; the binding found
    // for it is cast to this type.
    return (ActivityShareQrCodeBinding)bind(component, view, R.layout.activity_share_qr_code);
  }
}
