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

/**
 * Binding for fragment_copper_wire_mic. It holds two ComposeView hosts: one for the mode image and
 * one for the mode list.
 */
public abstract class FragmentCopperWireMicBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView modeImageCompose;

  @NonNull
  public final ComposeView modeListCompose;

  /**
   * The two ComposeViews are passed in the same order as the fields.
   */
  protected FragmentCopperWireMicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView modeImageCompose, ComposeView modeListCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modeImageCompose = modeImageCompose;
    this.modeListCompose = modeListCompose;
  }

  @NonNull
  public static FragmentCopperWireMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   * Use it by passing bindingComponent from your DataBindingComponent class.
   *
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, Object)} 
   */
  @NonNull
  @Deprecated
  public static FragmentCopperWireMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout params. The caller attaches the
    // view itself.
    return ViewDataBinding.<FragmentCopperWireMicBinding>inflateInternal(inflater, R.layout.fragment_copper_wire_mic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCopperWireMicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned view is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   * Use it by passing bindingComponent from your DataBindingComponent class.
   *
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, Object)} 
   */
  @NonNull
  @Deprecated
  public static FragmentCopperWireMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means root-level layout params in the layout are not resolved against a
    // container.
    return ViewDataBinding.<FragmentCopperWireMicBinding>inflateInternal(inflater, R.layout.fragment_copper_wire_mic, null, false, component);
  }

  public static FragmentCopperWireMicBinding bind(@NonNull View view) {
    // The view must be the root of fragment_copper_wire_mic.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   * Use it by passing bindingComponent from your DataBindingComponent class.
   *
   * @deprecated Use {@link DataBindingUtil#bind(Object, View, int)} 
   */
  @Deprecated
  public static FragmentCopperWireMicBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides the binding class, so the cast matches.
    return (FragmentCopperWireMicBinding)bind(component, view, R.layout.fragment_copper_wire_mic);
  }
}
