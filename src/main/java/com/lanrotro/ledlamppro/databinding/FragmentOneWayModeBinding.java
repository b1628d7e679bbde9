/*
 * Gives typed access to the fragment_one_way_mode layout, whose one referenced view is a
 * ComposeView. The class is abstract, so instances come from a subclass reached through the static
 * factories. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id,
 * and both bind overloads end in ViewDataBinding.bind; the shorter forms only add
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentOneWayModeBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView rvModeCompose;

  /**
   * Keeps the ComposeView found in the inflated tree; the field is final, so it stays the same for
   * the life of the binding.
   */
  protected FragmentOneWayModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView rvModeCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvModeCompose = rvModeCompose;
  }

  @NonNull
  public static FragmentOneWayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set through DataBindingUtil.setDefaultComponent, and
    // null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOneWayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new view is returned unattached, but a non-null root still
    // supplies its layout params.
    return ViewDataBinding.<FragmentOneWayModeBinding>inflateInternal(inflater, R.layout.fragment_one_way_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOneWayModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOneWayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view gets no layout params from a container, so the caller must
    // attach it or set them.
    return ViewDataBinding.<FragmentOneWayModeBinding>inflateInternal(inflater, R.layout.fragment_one_way_mode, null, false, component);
  }

  public static FragmentOneWayModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOneWayModeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_one_way_mode instead of inflating a new one; the
    // cast relies on the layout id given here.
    return (FragmentOneWayModeBinding)bind(component, view, R.layout.fragment_one_way_mode);
  }
}
