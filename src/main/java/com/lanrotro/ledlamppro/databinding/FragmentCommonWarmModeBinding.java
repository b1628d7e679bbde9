package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;

/**
 * Binding for fragment_common_warm_mode. It exposes the included speed-and-brightness binding and
 * the rvModel list.
 */
public abstract class FragmentCommonWarmModeBinding extends ViewDataBinding {
  @NonNull
  public final IncludeCommonItemSpeedAndBrightnessBinding include;

  @NonNull
  public final RecyclerView rvModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. The Impl passes 1, for the
   * include.
   */
  protected FragmentCommonWarmModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeCommonItemSpeedAndBrightnessBinding include, RecyclerView rvModel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.rvModel = rvModel;
  }

  @NonNull
  public static FragmentCommonWarmModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil.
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
  public static FragmentCommonWarmModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root still supplies layout params but the view is not
    // added to it.
    return ViewDataBinding.<FragmentCommonWarmModeBinding>inflateInternal(inflater, R.layout.fragment_common_warm_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonWarmModeBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentCommonWarmModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the inflated root is neither attached nor given parent layout params.
    return ViewDataBinding.<FragmentCommonWarmModeBinding>inflateInternal(inflater, R.layout.fragment_common_warm_mode, null, false, component);
  }

  public static FragmentCommonWarmModeBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_common_warm_mode.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   * Use it by passing bindingComponent from your DataBindingComponent class.
   *
   * @deprecated Use {@link DataBindingUtil#bind(Object, View, int)} 
   */
  @Deprecated
  public static FragmentCommonWarmModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup returns a base ViewDataBinding. It is cast because the layout id fixes the
    // concrete type.
    return (FragmentCommonWarmModeBinding)bind(component, view, R.layout.fragment_common_warm_mode);
  }
}
