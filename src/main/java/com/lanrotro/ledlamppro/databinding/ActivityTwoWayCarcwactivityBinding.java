/*
 * Gives typed access to a ComposeView and a cover ImageView from the
 * activity_two_way_carcwactivity layout. The inflate overloads build the layout through
 * ViewDataBinding's inflateInternal, and the bind overloads wrap an already inflated root. Each
 * uses that layout id, and DataBindingUtil's default component when the caller supplies none.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityTwoWayCarcwactivityBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView contentCompose;

  @NonNull
  public final ImageView ivCover;

  /**
   * Only keeps the two views a subclass has located; the field count goes to ViewDataBinding
   * unchanged.
   */
  protected ActivityTwoWayCarcwactivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView contentCompose, ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentCompose = contentCompose;
    this.ivCover = ivCover;
  }

  @NonNull
  public static ActivityTwoWayCarcwactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing true for attachToRoot adds the new tree to root; false only lets root shape the top
    // view's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTwoWayCarcwactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTwoWayCarcwactivityBinding>inflateInternal(inflater, R.layout.activity_two_way_carcwactivity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTwoWayCarcwactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTwoWayCarcwactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root view to a hierarchy itself.
    return ViewDataBinding.<ActivityTwoWayCarcwactivityBinding>inflateInternal(inflater, R.layout.activity_two_way_carcwactivity, null, false, component);
  }

  public static ActivityTwoWayCarcwactivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTwoWayCarcwactivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_two_way_carcwactivity layout; the binding
    // found for it is cast to this type.
    return (ActivityTwoWayCarcwactivityBinding)bind(component, view, R.layout.activity_two_way_carcwactivity);
  }
}
