/*
 * Abstract binding for the activity_curtain_lamp_effect layout that exposes its single ComposeView
 * and offers static inflate and bind entry points. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The shorter forms
 * only supply DataBindingUtil's default component, which is whatever was set through
 * setDefaultComponent and may be null.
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

public abstract class ActivityCurtainLampEffectBinding extends ViewDataBinding {
  /**
   * Filled once by the subclass constructor from the mapped view slots and never reassigned
   * afterwards.
   */
  @NonNull
  public final ComposeView speedAndBrightnessCompose;

  protected ActivityCurtainLampEffectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView speedAndBrightnessCompose) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.speedAndBrightnessCompose = speedAndBrightnessCompose;
  }

  @NonNull
  public static ActivityCurtainLampEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_curtain_lamp_effect, viewGroup, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCurtainLampEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCurtainLampEffectBinding>inflateInternal(inflater, R.layout.activity_curtain_lamp_effect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCurtainLampEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no parent layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_curtain_lamp_effect, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCurtainLampEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCurtainLampEffectBinding>inflateInternal(inflater, R.layout.activity_curtain_lamp_effect, null, false, component);
  }

  public static ActivityCurtainLampEffectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityCurtainLampEffectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated activity_curtain_lamp_effect layout, because the result
    // is cast to this binding type.
    return (ActivityCurtainLampEffectBinding)bind(component, view, R.layout.activity_curtain_lamp_effect);
  }
}
