/*
 * Holds typed references to the views of the include_curtain_lamp_speed_and_brightness layout: two
 * SeekBars, two TextViews and two LinearLayouts, so callers never look views up by id. The inflate
 * methods build those views from the layout and return the binding, and bind wraps views that
 * already exist. Each non-deprecated overload adds DataBindingUtil's default component and
 * forwards to a deprecated one, which calls into ViewDataBinding. The concrete view instances
 * arrive through the protected constructor.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class IncludeCurtainLampSpeedAndBrightnessBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar csBrightness;

  @NonNull
  public final SeekBar csSpeed;

  @NonNull
  public final LinearLayout llBrightness;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Each view argument is stored once in a final field, so the references cannot change for the
   * life of the binding; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected IncludeCurtainLampSpeedAndBrightnessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SeekBar csBrightness, SeekBar csSpeed, LinearLayout llBrightness,
      LinearLayout llSpeed, TextView tvBrightness, TextView tvSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csBrightness = csBrightness;
    this.csSpeed = csSpeed;
    this.llBrightness = llBrightness;
    this.llSpeed = llSpeed;
    this.tvBrightness = tvBrightness;
    this.tvSpeed = tvSpeed;
  }

  @NonNull
  public static IncludeCurtainLampSpeedAndBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil currently holds and may be null, which the
    // deprecated overload accepts.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static IncludeCurtainLampSpeedAndBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, LayoutInflater cannot attach the views, so attachToRoot has no effect.
    return ViewDataBinding.<IncludeCurtainLampSpeedAndBrightnessBinding>inflateInternal(inflater, R.layout.include_curtain_lamp_speed_and_brightness, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeCurtainLampSpeedAndBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static IncludeCurtainLampSpeedAndBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned views belong to no ViewGroup and the caller
    // must add them somewhere.
    return ViewDataBinding.<IncludeCurtainLampSpeedAndBrightnessBinding>inflateInternal(inflater, R.layout.include_curtain_lamp_speed_and_brightness, null, false, component);
  }

  public static IncludeCurtainLampSpeedAndBrightnessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static IncludeCurtainLampSpeedAndBrightnessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding for this layout, and the cast assumes the view really came
    // from it.
    return (IncludeCurtainLampSpeedAndBrightnessBinding)bind(component, view, R.layout.include_curtain_lamp_speed_and_brightness);
  }
}
