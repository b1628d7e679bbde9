/*
 * Declares the data-binding type for the item_common_fragment_bc_warm item and exposes an image
 * view and a ShadowLayout as final fields. It holds no bindable data. The static inflate and bind
 * overloads go to ViewDataBinding with this layout id, and use the default component unless one is
 * passed.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lihang.ShadowLayout;

public abstract class ItemCommonFragmentBcWarmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ShadowLayout shadow;

  /**
   * The subclass passes views by position, image first and shadow second.
   */
  protected ItemCommonFragmentBcWarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg,
      ShadowLayout shadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.shadow = shadow;
  }

  @NonNull
  public static ItemCommonFragmentBcWarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonFragmentBcWarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout params, and attachToRoot decides whether the inflated item is added to it.
    return ViewDataBinding.<ItemCommonFragmentBcWarmBinding>inflateInternal(inflater, R.layout.item_common_fragment_bc_warm, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonFragmentBcWarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonFragmentBcWarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the item is inflated detached.
    return ViewDataBinding.<ItemCommonFragmentBcWarmBinding>inflateInternal(inflater, R.layout.item_common_fragment_bc_warm, null, false, component);
  }

  public static ItemCommonFragmentBcWarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonFragmentBcWarmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works only for a view that was inflated from item_common_fragment_bc_warm.
    return (ItemCommonFragmentBcWarmBinding)bind(component, view, R.layout.item_common_fragment_bc_warm);
  }
}
