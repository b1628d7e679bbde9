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
 * Binding for fragment_cw_mic. It exposes the single rvMic list.
 */
public abstract class FragmentCwMicBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMic;

  /**
   * The subclass supplies the field count and the RecyclerView found for rv_mic.
   */
  protected FragmentCwMicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMic = rvMic;
  }

  @NonNull
  public static FragmentCwMicBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentCwMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout params.
    return ViewDataBinding.<FragmentCwMicBinding>inflateInternal(inflater, R.layout.fragment_cw_mic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCwMicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned unattached.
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
  public static FragmentCwMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the root layout params are not resolved against a parent.
    return ViewDataBinding.<FragmentCwMicBinding>inflateInternal(inflater, R.layout.fragment_cw_mic, null, false, component);
  }

  public static FragmentCwMicBinding bind(@NonNull View view) {
    // The view must be the root of fragment_cw_mic.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   * Use it by passing bindingComponent from your DataBindingComponent class.
   *
   * @deprecated Use {@link DataBindingUtil#bind(Object, View, int)} 
   */
  @Deprecated
  public static FragmentCwMicBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id determines the binding type, so the cast is sound.
    return (FragmentCwMicBinding)bind(component, view, R.layout.fragment_cw_mic);
  }
}
