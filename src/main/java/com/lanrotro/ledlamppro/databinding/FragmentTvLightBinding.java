/*
 * Declares the typed handle for the fragment_tv_light layout: one public ComposeView field, plus
 * static factories that either inflate that layout or bind an already inflated view of it. Every
 * overload without a component argument supplies DataBindingUtil.getDefaultComponent() and
 * delegates to the deprecated variant that takes one, which calls into ViewDataBinding.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentTvLightBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView tvLightScreen;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the concrete binding passes 0.
   */
  protected FragmentTvLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView tvLightScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLightScreen = tvLightScreen;
  }

  @NonNull
  public static FragmentTvLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTvLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTvLightBinding>inflateInternal(inflater, R.layout.fragment_tv_light, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTvLightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated detached, with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTvLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTvLightBinding>inflateInternal(inflater, R.layout.fragment_tv_light, null, false, component);
  }

  public static FragmentTvLightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTvLightBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout's id to this type.
    return (FragmentTvLightBinding)bind(component, view, R.layout.fragment_tv_light);
  }
}
