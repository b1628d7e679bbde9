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
 * Binding for fragment_curtain_lamp_list. It has one ComposeView host for the image list.
 */
public abstract class FragmentCurtainLampListBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView curtainImageListCompose;

  /**
   * The subclass passes the field count and the ComposeView found by id.
   */
  protected FragmentCurtainLampListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView curtainImageListCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.curtainImageListCompose = curtainImageListCompose;
  }

  @NonNull
  public static FragmentCurtainLampListBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentCurtainLampListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root gives layout params only. The caller attaches the view.
    return ViewDataBinding.<FragmentCurtainLampListBinding>inflateInternal(inflater, R.layout.fragment_curtain_lamp_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCurtainLampListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned view is detached.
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
  public static FragmentCurtainLampListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the root layout params are not resolved against any parent.
    return ViewDataBinding.<FragmentCurtainLampListBinding>inflateInternal(inflater, R.layout.fragment_curtain_lamp_list, null, false, component);
  }

  public static FragmentCurtainLampListBinding bind(@NonNull View view) {
    // The view must be the root of fragment_curtain_lamp_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   * Use it by passing bindingComponent from your DataBindingComponent class.
   *
   * @deprecated Use {@link DataBindingUtil#bind(Object, View, int)} 
   */
  @Deprecated
  public static FragmentCurtainLampListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects this binding class, so the cast holds.
    return (FragmentCurtainLampListBinding)bind(component, view, R.layout.fragment_curtain_lamp_list);
  }
}
