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
 * Binding for fragment_curtain_lamp_cloud_list. It has one ComposeView host for the cloud image
 * list.
 */
public abstract class FragmentCurtainLampCloudListBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView curtainImageCloudListCompose;

  /**
   * The subclass supplies the field count and the ComposeView found by id.
   */
  protected FragmentCurtainLampCloudListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView curtainImageCloudListCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.curtainImageCloudListCompose = curtainImageCloudListCompose;
  }

  @NonNull
  public static FragmentCurtainLampCloudListBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentCurtainLampCloudListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only shapes layout params and the view is left unattached.
    return ViewDataBinding.<FragmentCurtainLampCloudListBinding>inflateInternal(inflater, R.layout.fragment_curtain_lamp_cloud_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCurtainLampCloudListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned without attaching it.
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
  public static FragmentCurtainLampCloudListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout's root attributes are not resolved against a container.
    return ViewDataBinding.<FragmentCurtainLampCloudListBinding>inflateInternal(inflater, R.layout.fragment_curtain_lamp_cloud_list, null, false, component);
  }

  public static FragmentCurtainLampCloudListBinding bind(@NonNull View view) {
    // The view must be the root of fragment_curtain_lamp_cloud_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   * Use it by passing bindingComponent from your DataBindingComponent class.
   *
   * @deprecated Use {@link DataBindingUtil#bind(Object, View, int)} 
   */
  @Deprecated
  public static FragmentCurtainLampCloudListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id fixes the concrete binding, so the cast matches.
    return (FragmentCurtainLampCloudListBinding)bind(component, view, R.layout.fragment_curtain_lamp_cloud_list);
  }
}
