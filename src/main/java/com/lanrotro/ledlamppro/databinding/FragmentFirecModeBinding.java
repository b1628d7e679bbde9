/*
 * Gives typed access to the two ComposeView children of the fragment_firec_mode layout. It creates
 * the binding either by inflating that layout or by attaching to a view already inflated from it.
 * Each inflate or bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the matching overload that takes one. That overload
 * calls ViewDataBinding with R.layout.fragment_firec_mode.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentFirecModeBinding extends ViewDataBinding {
  public final ComposeView modeListCompose;

  public final ComposeView speedAndBrightnessCompose;

  /**
   * The subclass supplies the two views it looked up in the layout; they are stored once and never
   * reassigned.
   */
  protected FragmentFirecModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView modeListCompose, ComposeView speedAndBrightnessCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modeListCompose = modeListCompose;
    this.speedAndBrightnessCompose = speedAndBrightnessCompose;
  }

  public static FragmentFirecModeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFirecModeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated tree is added to root; when it is false, a
    // non-null root only supplies layout parameters.
    return ViewDataBinding.<FragmentFirecModeBinding>inflateInternal(inflater, R.layout.fragment_firec_mode, root, attachToRoot, component);
  }

  public static FragmentFirecModeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFirecModeBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentFirecModeBinding>inflateInternal(inflater, R.layout.fragment_firec_mode, null, false, component);
  }

  public static FragmentFirecModeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFirecModeBinding bind(View view, Object component) {
    // The binding is looked up by R.layout.fragment_firec_mode, so view should be the root of that
    // layout for the cast to hold.
    return (FragmentFirecModeBinding)bind(component, view, R.layout.fragment_firec_mode);
  }
}
