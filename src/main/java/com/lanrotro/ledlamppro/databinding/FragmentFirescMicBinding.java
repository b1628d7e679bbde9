/*
 * Exposes the four ComposeView children of the fragment_firesc_mic layout as final fields. It
 * creates the binding either by inflating the layout or by binding an existing root view.
 * FragmentFirescMicBindingImpl supplies the concrete instance and fills the fields from its view
 * lookup. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() on
 * to the component-taking overloads.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentFirescMicBinding extends ViewDataBinding {
  public final ComposeView curtainLampModeListCompose;

  public final ComposeView modeImageCompose;

  public final ComposeView sensBarCompose;

  public final ComposeView syModeListCompose;

  /**
   * The views arrive in alphabetical field order, not layout order, so a subclass must pass each
   * one in the matching position. Swapping two ComposeView arguments would compile and silently
   * mislabel them.
   */
  protected FragmentFirescMicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView curtainLampModeListCompose, ComposeView modeImageCompose,
      ComposeView sensBarCompose, ComposeView syModeListCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.curtainLampModeListCompose = curtainLampModeListCompose;
    this.modeImageCompose = modeImageCompose;
    this.sensBarCompose = sensBarCompose;
    this.syModeListCompose = syModeListCompose;
  }

  public static FragmentFirescMicBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFirescMicBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated tree is added to root; the binding for the layout's root
    // view is returned either way.
    return ViewDataBinding.<FragmentFirescMicBinding>inflateInternal(inflater, R.layout.fragment_firesc_mic, root, attachToRoot, component);
  }

  public static FragmentFirescMicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFirescMicBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentFirescMicBinding>inflateInternal(inflater, R.layout.fragment_firesc_mic, null, false, component);
  }

  public static FragmentFirescMicBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFirescMicBinding bind(View view, Object component) {
    return (FragmentFirescMicBinding)bind(component, view, R.layout.fragment_firesc_mic);
  }
}
