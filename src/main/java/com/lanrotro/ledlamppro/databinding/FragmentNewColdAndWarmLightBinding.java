/*
 * Binds fragment_new_cold_and_warm_light and exposes its single ComposeView, into which a fragment
 * sets its Compose content. An instance comes from inflating the layout or from binding a root
 * that was already inflated. Each overload ends in ViewDataBinding with this layout id, and the
 * overloads without a component argument supply DataBindingUtil's default component.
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

public abstract class FragmentNewColdAndWarmLightBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView contentCompose;

  /**
   * Protected, so only a subclass that has already found contentCompose can create an instance;
   * _localFieldCount passes unchanged to ViewDataBinding.
   */
  protected FragmentNewColdAndWarmLightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView contentCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentCompose = contentCompose;
  }

  @NonNull
  public static FragmentNewColdAndWarmLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewColdAndWarmLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated view is added to root; if false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentNewColdAndWarmLightBinding>inflateInternal(inflater, R.layout.fragment_new_cold_and_warm_light, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewColdAndWarmLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewColdAndWarmLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentNewColdAndWarmLightBinding>inflateInternal(inflater, R.layout.fragment_new_cold_and_warm_light, null, false, component);
  }

  public static FragmentNewColdAndWarmLightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewColdAndWarmLightBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when view is the root of fragment_new_cold_and_warm_light, because
    // the binding is looked up by that layout id.
    return (FragmentNewColdAndWarmLightBinding)bind(component, view, R.layout.fragment_new_cold_and_warm_light);
  }
}
