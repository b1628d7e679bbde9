/*
 * Binding for the fragment_fan_mode layout, exposing two ComposeViews: one for the mode page and
 * one for the speed and brightness controls. Static inflate overloads build the tree from
 * R.layout.fragment_fan_mode, and bind overloads wrap an existing tree. Each overload without a
 * component argument gets the default component from DataBindingUtil and forwards to the
 * deprecated variant that takes it, which calls the ViewDataBinding helper.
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

public abstract class FragmentFanModeBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView modePageCompose;

  @NonNull
  public final ComposeView speedAndBrightnessCompose;

  /**
   * Both view fields are final and set once here, in the order modePageCompose and then
   * speedAndBrightnessCompose, which a subclass must follow when passing the views.
   */
  protected FragmentFanModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView modePageCompose, ComposeView speedAndBrightnessCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modePageCompose = modePageCompose;
    this.speedAndBrightnessCompose = speedAndBrightnessCompose;
  }

  @NonNull
  public static FragmentFanModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFanModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters and may be null.
    return ViewDataBinding.<FragmentFanModeBinding>inflateInternal(inflater, R.layout.fragment_fan_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFanModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFanModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated with no parent, so the caller must place the returned root view in a
    // container.
    return ViewDataBinding.<FragmentFanModeBinding>inflateInternal(inflater, R.layout.fragment_fan_mode, null, false, component);
  }

  public static FragmentFanModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFanModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base helper built the binding for fragment_fan_mode, since the lookup
    // uses that layout id.
    return (FragmentFanModeBinding)bind(component, view, R.layout.fragment_fan_mode);
  }
}
