/*
 * Declares the typed handle for fragment_two_ch_car_light_mode, whose five public fields are
 * ComposeViews, together with static factories that inflate the layout or bind an existing view of
 * it. The constructor stores the views in the order given. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() before forwarding to the deprecated overloads, where
 * ViewDataBinding does the inflating or binding.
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

public abstract class FragmentTwoChCarLightModeBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView lampTabCompose;

  @NonNull
  public final ComposeView modeCircleCompose;

  @NonNull
  public final ComposeView modePageCompose;

  @NonNull
  public final ComposeView speedAndBrightnessCompose;

  @NonNull
  public final ComposeView textModePageCompose;

  /**
   * A subclass must pass the five views in this parameter order. Swapping two ComposeViews would
   * still compile but leave each field pointing at the wrong view.
   */
  protected FragmentTwoChCarLightModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView lampTabCompose,
      ComposeView modeCircleCompose,
      ComposeView modePageCompose,
      ComposeView speedAndBrightnessCompose,
      ComposeView textModePageCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lampTabCompose = lampTabCompose;
    this.modeCircleCompose = modeCircleCompose;
    this.modePageCompose = modePageCompose;
    this.speedAndBrightnessCompose = speedAndBrightnessCompose;
    this.textModePageCompose = textModePageCompose;
  }

  @NonNull
  public static FragmentTwoChCarLightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTwoChCarLightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTwoChCarLightModeBinding>inflateInternal(inflater, R.layout.fragment_two_ch_car_light_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTwoChCarLightModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTwoChCarLightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the view comes back detached, and the root element's
    // layout parameters from the XML are not applied.
    return ViewDataBinding.<FragmentTwoChCarLightModeBinding>inflateInternal(inflater, R.layout.fragment_two_ch_car_light_mode, null, false, component);
  }

  public static FragmentTwoChCarLightModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTwoChCarLightModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout id.
    return (FragmentTwoChCarLightModeBinding)bind(component, view, R.layout.fragment_two_ch_car_light_mode);
  }
}
