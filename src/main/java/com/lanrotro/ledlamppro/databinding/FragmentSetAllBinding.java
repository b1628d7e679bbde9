/*
 * Gives typed access to the fragment_set_all layout, whose one referenced view is the ComposeView
 * setAllScreen. Instances come from a subclass through the static factories. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout id, each bind overload in
 * ViewDataBinding.bind, and the shorter forms supply DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentSetAllBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView setAllScreen;

  /**
   * Keeps the ComposeView in a final field, so the reference never changes after construction.
   */
  protected FragmentSetAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView setAllScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.setAllScreen = setAllScreen;
  }

  @NonNull
  public static FragmentSetAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one has been set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false a non-null root still decides the layout params of the returned
    // view.
    return ViewDataBinding.<FragmentSetAllBinding>inflateInternal(inflater, R.layout.fragment_set_all, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent leaves the root without layout params from a container.
    return ViewDataBinding.<FragmentSetAllBinding>inflateInternal(inflater, R.layout.fragment_set_all, null, false, component);
  }

  public static FragmentSetAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetAllBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from fragment_set_all; the returned binding is cast from the
    // base type.
    return (FragmentSetAllBinding)bind(component, view, R.layout.fragment_set_all);
  }
}
