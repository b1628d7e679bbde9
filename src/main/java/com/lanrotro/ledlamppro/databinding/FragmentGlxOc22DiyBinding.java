/*
 * Gives typed, non-null access to the six ComposeView slots of the fragment_glx_oc22_diy layout,
 * so a fragment can set Compose content into each one. An instance comes either from inflating the
 * layout through an inflate overload or from wrapping an already inflated root with bind. Both
 * paths reach ViewDataBinding with the same layout id, and the overloads without a component
 * argument supply DataBindingUtil's default component. The constructor is protected, so only a
 * subclass that has already located the views can fill the fields.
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

public abstract class FragmentGlxOc22DiyBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView brightnessCompose;

  @NonNull
  public final ComposeView colorBlockCompose;

  @NonNull
  public final ComposeView modeSwitchCompose;

  @NonNull
  public final ComposeView paletteCompose;

  @NonNull
  public final ComposeView rgbTextCompose;

  @NonNull
  public final ComposeView speedCompose;

  /**
   * The subclass must pass views in this parameter order, because each argument is stored straight
   * into the field of the same name. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected FragmentGlxOc22DiyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView brightnessCompose, ComposeView colorBlockCompose, ComposeView modeSwitchCompose,
      ComposeView paletteCompose, ComposeView rgbTextCompose, ComposeView speedCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessCompose = brightnessCompose;
    this.colorBlockCompose = colorBlockCompose;
    this.modeSwitchCompose = modeSwitchCompose;
    this.paletteCompose = paletteCompose;
    this.rgbTextCompose = rgbTextCompose;
    this.speedCompose = speedCompose;
  }

  @NonNull
  public static FragmentGlxOc22DiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGlxOc22DiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view; with
    // true, the inflated view is also added to root.
    return ViewDataBinding.<FragmentGlxOc22DiyBinding>inflateInternal(inflater, R.layout.fragment_glx_oc22_diy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGlxOc22DiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGlxOc22DiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the inflated root gets no layout parameters from a container
    // until a caller adds it somewhere.
    return ViewDataBinding.<FragmentGlxOc22DiyBinding>inflateInternal(inflater, R.layout.fragment_glx_oc22_diy, null, false, component);
  }

  public static FragmentGlxOc22DiyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGlxOc22DiyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of fragment_glx_oc22_diy, because the binding is
    // looked up by that layout id.
    return (FragmentGlxOc22DiyBinding)bind(component, view, R.layout.fragment_glx_oc22_diy);
  }
}
