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
 * Binding for fragment_cw_model. It exposes the single rvModel list.
 */
public abstract class FragmentCwModelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvModel;

  /**
   * The subclass passes the field count and the RecyclerView found for rv_model.
   */
  protected FragmentCwModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvModel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvModel = rvModel;
  }

  @NonNull
  public static FragmentCwModelBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentCwModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout params. The caller attaches the view.
    return ViewDataBinding.<FragmentCwModelBinding>inflateInternal(inflater, R.layout.fragment_cw_model, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCwModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view comes back detached.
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
  public static FragmentCwModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root leaves the root's layout params unresolved against any container.
    return ViewDataBinding.<FragmentCwModelBinding>inflateInternal(inflater, R.layout.fragment_cw_model, null, false, component);
  }

  public static FragmentCwModelBinding bind(@NonNull View view) {
    // The view must be the root of fragment_cw_model.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   * Use it by passing bindingComponent from your DataBindingComponent class.
   *
   * @deprecated Use {@link DataBindingUtil#bind(Object, View, int)} 
   */
  @Deprecated
  public static FragmentCwModelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id fixes the concrete binding, so this cast matches it.
    return (FragmentCwModelBinding)bind(component, view, R.layout.fragment_cw_model);
  }
}
