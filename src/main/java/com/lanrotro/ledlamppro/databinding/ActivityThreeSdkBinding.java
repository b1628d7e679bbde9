/*
 * Holds typed references to two LinearLayouts, idLlCon and idPermission, and two TextViews, tvUrl
 * and tvUrl2, from the activity_three_sdk layout. Static inflate overloads create the layout
 * through ViewDataBinding's inflateInternal, and bind overloads wrap an existing root. All of them
 * use that layout id and, when no component is given, DataBindingUtil's default one.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityThreeSdkBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout idLlCon;

  @NonNull
  public final LinearLayout idPermission;

  @NonNull
  public final TextView tvUrl;

  @NonNull
  public final TextView tvUrl2;

  /**
   * Stores the views a subclass located, in the order idLlCon, idPermission, tvUrl, tvUrl2. tvUrl
   * and tvUrl2 share a type, so swapping them would not be caught.
   */
  protected ActivityThreeSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout idLlCon, LinearLayout idPermission, TextView tvUrl, TextView tvUrl2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idLlCon = idLlCon;
    this.idPermission = idPermission;
    this.tvUrl = tvUrl;
    this.tvUrl2 = tvUrl2;
  }

  @NonNull
  public static ActivityThreeSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityThreeSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThreeSdkBinding>inflateInternal(inflater, R.layout.activity_three_sdk, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThreeSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityThreeSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityThreeSdkBinding>inflateInternal(inflater, R.layout.activity_three_sdk, null, false, component);
  }

  public static ActivityThreeSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThreeSdkBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of an inflated activity_three_sdk layout; the binding found for it is
    // cast to this type.
    return (ActivityThreeSdkBinding)bind(component, view, R.layout.activity_three_sdk);
  }
}
