/*
 * Holds the five ComposeViews of the fragment_sy_mic layout. It offers static factories that
 * inflate that layout or bind to a view already inflated from it. Each factory reaches
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_sy_mic, so the result is the
 * concrete binding for that layout. Overloads lacking a component argument use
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

public abstract class FragmentSyMicBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView colorfulModeListCompose;

  @NonNull
  public final ComposeView curtainLampModeListCompose;

  @NonNull
  public final ComposeView modeImageCompose;

  /**
   * 灵敏度调节条
   */
  @NonNull
  public final ComposeView sensBarCompose;

  @NonNull
  public final ComposeView syModeListCompose;

  /**
   * The parameters follow the alphabetical field order, not the order in which the views are
   * mapped from the tree. All five share one type, so a subclass must match each view to its
   * parameter by name, since a wrong position still compiles.
   */
  protected FragmentSyMicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView colorfulModeListCompose, ComposeView curtainLampModeListCompose,
      ComposeView modeImageCompose, ComposeView sensBarCompose, ComposeView syModeListCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorfulModeListCompose = colorfulModeListCompose;
    this.curtainLampModeListCompose = curtainLampModeListCompose;
    this.modeImageCompose = modeImageCompose;
    this.sensBarCompose = sensBarCompose;
    this.syModeListCompose = syModeListCompose;
  }

  @NonNull
  public static FragmentSyMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSyMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSyMicBinding>inflateInternal(inflater, R.layout.fragment_sy_mic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSyMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentSyMicBinding>inflateInternal(inflater, R.layout.fragment_sy_mic, null, false, component);
  }

  public static FragmentSyMicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSyMicBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSyMicBinding)bind(component, view, R.layout.fragment_sy_mic);
  }
}
