/*
 * Holds the four ComposeViews of the fragment_sy_mode layout. It supplies static factories that
 * inflate that layout or bind to a view already inflated from it. Every inflate and bind overload
 * passes R.layout.fragment_sy_mode to ViewDataBinding, so the returned instance is the concrete
 * binding for that layout. Overloads without a component argument use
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

public abstract class FragmentSyModeBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView curtainStyleCompose;

  @NonNull
  public final ComposeView modePageCompose;

  @NonNull
  public final ComposeView speedAndBrightnessCompose;

  @NonNull
  public final ComposeView textModePageCompose;

  /**
   * The parameters are in alphabetical field order (curtainStyle, modePage, speedAndBrightness,
   * textModePage), which differs from the order in which the views are mapped. Subclasses must
   * therefore pair views with parameters by name.
   */
  protected FragmentSyModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView curtainStyleCompose, ComposeView modePageCompose,
      ComposeView speedAndBrightnessCompose, ComposeView textModePageCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.curtainStyleCompose = curtainStyleCompose;
    this.modePageCompose = modePageCompose;
    this.speedAndBrightnessCompose = speedAndBrightnessCompose;
    this.textModePageCompose = textModePageCompose;
  }

  @NonNull
  public static FragmentSyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or whether root only lends
    // layout parameters.
    return ViewDataBinding.<FragmentSyModeBinding>inflateInternal(inflater, R.layout.fragment_sy_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSyModeBinding>inflateInternal(inflater, R.layout.fragment_sy_mode, null, false, component);
  }

  public static FragmentSyModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSyModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_sy_mode.
    return (FragmentSyModeBinding)bind(component, view, R.layout.fragment_sy_mode);
  }
}
