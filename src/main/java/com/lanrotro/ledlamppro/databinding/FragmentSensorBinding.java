/*
 * Binds fragment_sensor and exposes one ComposeView for Compose content. Callers inflate the
 * layout or bind an existing root. Every overload resolves through ViewDataBinding with this
 * layout id, and the overloads without a component argument use DataBindingUtil's default
 * component.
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

public abstract class FragmentSensorBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView sensorCompose;

  /**
   * Only a subclass that has already located sensorCompose can call this; the local field count
   * goes straight to ViewDataBinding.
   */
  protected FragmentSensorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView sensorCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sensorCompose = sensorCompose;
  }

  @NonNull
  public static FragmentSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or only uses root's layout
    // parameters.
    return ViewDataBinding.<FragmentSensorBinding>inflateInternal(inflater, R.layout.fragment_sensor, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, leaving placement to the caller.
    return ViewDataBinding.<FragmentSensorBinding>inflateInternal(inflater, R.layout.fragment_sensor, null, false, component);
  }

  public static FragmentSensorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSensorBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_sensor for this cast to succeed, because the binding is
    // chosen by that layout id.
    return (FragmentSensorBinding)bind(component, view, R.layout.fragment_sensor);
  }
}
