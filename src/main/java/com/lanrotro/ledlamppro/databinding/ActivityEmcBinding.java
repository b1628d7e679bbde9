/*
 * Exposes a colour wheel and a Compose host from the activity_emc layout as typed fields. Static
 * methods inflate that layout or bind an existing tree through the data binding runtime, and the
 * runtime creates the subclass that fills both fields. Overloads without a component argument
 * forward with the default component.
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
import com.lanrotro.ledlamppro.view.ColorWheelView;

public abstract class ActivityEmcBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ColorWheelView colorWheel;

  @NonNull
  public final ComposeView switchCompose;

  /**
   * Subclasses supply both views after locating them. _localFieldCount is the number of observable
   * fields they track.
   */
  protected ActivityEmcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorWheelView colorWheel, ComposeView switchCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorWheel = colorWheel;
    this.switchCompose = switchCompose;
  }

  @NonNull
  public static ActivityEmcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_emc, optionally attaching it to root, and returns the binding for it.
    return ViewDataBinding.<ActivityEmcBinding>inflateInternal(inflater, R.layout.activity_emc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds a detached tree with no parent. The caller attaches the root view itself.
    return ViewDataBinding.<ActivityEmcBinding>inflateInternal(inflater, R.layout.activity_emc, null, false, component);
  }

  public static ActivityEmcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmcBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the runtime's binding for activity_emc. The view must be that layout's root.
    return (ActivityEmcBinding)bind(component, view, R.layout.activity_emc);
  }
}
