/*
 * Binding for the fragment_fire_mode layout, with the same two ComposeViews as the fan-mode
 * binding: a mode page and a speed and brightness panel. Inflate overloads create the tree from
 * R.layout.fragment_fire_mode, and bind overloads wrap a tree already inflated. Overloads without
 * a component argument fetch DataBindingUtil's default component and delegate to the deprecated
 * forms, which call the ViewDataBinding helpers and return the binding for this layout.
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

public abstract class FragmentFireModeBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView modePageCompose;

  @NonNull
  public final ComposeView speedAndBrightnessCompose;

  /**
   * The two final view fields are set only here, and a subclass must pass modePageCompose before
   * speedAndBrightnessCompose to match this parameter order.
   */
  protected FragmentFireModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView modePageCompose, ComposeView speedAndBrightnessCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modePageCompose = modePageCompose;
    this.speedAndBrightnessCompose = speedAndBrightnessCompose;
  }

  @NonNull
  public static FragmentFireModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFireModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout parameters, and the caller must still
    // add the returned view to the hierarchy.
    return ViewDataBinding.<FragmentFireModeBinding>inflateInternal(inflater, R.layout.fragment_fire_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFireModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFireModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the returned root view stays detached until the caller
    // attaches it.
    return ViewDataBinding.<FragmentFireModeBinding>inflateInternal(inflater, R.layout.fragment_fire_mode, null, false, component);
  }

  public static FragmentFireModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFireModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_fire_mode, because the lookup is made
    // with that layout id.
    return (FragmentFireModeBinding)bind(component, view, R.layout.fragment_fire_mode);
  }
}
