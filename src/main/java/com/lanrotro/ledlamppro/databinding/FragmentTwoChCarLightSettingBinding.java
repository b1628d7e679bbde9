/*
 * Abstract binding for the fragment_two_ch_car_light_setting layout that holds its three
 * ComposeViews as final fields and offers static factories to create an instance. The inflate
 * overloads build the view tree through ViewDataBinding.inflateInternal, while bind wraps a view
 * that already exists. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one. The views reach
 * the fields only through the protected constructor, which the concrete subclass calls.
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

public abstract class FragmentTwoChCarLightSettingBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView animationTypeCompose;

  @NonNull
  public final ComposeView modePickerCompose;

  @NonNull
  public final ComposeView speedAndBrightnessCompose;

  /**
   * FragmentTwoChCarLightSettingBindingImpl passes 0 for _localFieldCount because it observes no
   * fields.
   */
  protected FragmentTwoChCarLightSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView animationTypeCompose,
      ComposeView modePickerCompose,
      ComposeView speedAndBrightnessCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationTypeCompose = animationTypeCompose;
    this.modePickerCompose = modePickerCompose;
    this.speedAndBrightnessCompose = speedAndBrightnessCompose;
  }

  @NonNull
  public static FragmentTwoChCarLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated view and, when attachToRoot is true, also
    // receives it as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTwoChCarLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTwoChCarLightSettingBinding>inflateInternal(inflater, R.layout.fragment_two_ch_car_light_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTwoChCarLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTwoChCarLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentTwoChCarLightSettingBinding>inflateInternal(inflater, R.layout.fragment_two_ch_car_light_setting, null, false, component);
  }

  public static FragmentTwoChCarLightSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTwoChCarLightSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTwoChCarLightSettingBinding)bind(component, view, R.layout.fragment_two_ch_car_light_setting);
  }
}
