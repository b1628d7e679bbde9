/*
 * Exposes the views of the activity_scan_qr_code layout: a BarcodeView from the journeyapps
 * barcode scanner library, a plain View named scanFrame, a hint TextView, and album and torch
 * controls, each a LinearLayout. The torch control is paired with its ImageView and TextView. The
 * static factories inflate the layout or wrap an already inflated instance through
 * ViewDataBinding's inflateInternal or bind with this layout id, and the concrete subclass for
 * that layout supplies all seven views to the constructor.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.BarcodeView;
import com.lanrotro.ledlamppro.R;

@SuppressWarnings("generated")
public abstract class ActivityScanQrCodeBinding extends ViewDataBinding {
  /**
   * Typed as the library's BarcodeView, so callers can use its scanner methods without casting.
   */
  @NonNull
  public final BarcodeView barcodeView;

  @NonNull
  public final LinearLayout btnAlbum;

  @NonNull
  public final LinearLayout btnTorch;

  @NonNull
  public final ImageView ivTorch;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View scanFrame;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTorch;

  /**
   * Seven views arrive in a fixed parameter order. The subclass must pass them in that same order,
   * because two are TextViews and two are LinearLayouts, and swapping a pair would not cause a
   * compile error.
   */
  protected ActivityScanQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarcodeView barcodeView, LinearLayout btnAlbum, LinearLayout btnTorch, ImageView ivTorch,
      View scanFrame, TextView tvHint, TextView tvTorch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeView = barcodeView;
    this.btnAlbum = btnAlbum;
    this.btnTorch = btnTorch;
    this.ivTorch = ivTorch;
    this.scanFrame = scanFrame;
    this.tvHint = tvHint;
    this.tvTorch = tvTorch;
  }

  /**
   * Uses DataBindingUtil's default component. When attachToRoot is true, the inflated view is
   * added to root.
   */
  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityScanQrCodeBinding>inflateInternal(inflater, R.layout.activity_scan_qr_code, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates detached, with a null root and no attachment.
   */
  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityScanQrCodeBinding>inflateInternal(inflater, R.layout.activity_scan_qr_code, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_scan_qr_code.
   */
  public static ActivityScanQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityScanQrCodeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view that came from activity_scan_qr_code.
    return (ActivityScanQrCodeBinding)bind(bindingComponent, view, R.layout.activity_scan_qr_code);
  }
}
