/*
 * Typed access to the activity_human_sensor layout: six public view fields and static factories
 * that inflate the layout or bind a tree that is already inflated. The fields cover an image, a
 * RelativeLayout, a SwitchButton and three TextViews. Every factory without a component argument
 * fills in DataBindingUtil's default component and forwards to a deprecated overload, which passes
 * the layout id to ViewDataBinding. The library then creates the concrete subclass, which supplies
 * the six located views, already cast, to the protected constructor.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.SwitchButton;

public abstract class ActivityHumanSensorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelayRightArrow;

  @NonNull
  public final RelativeLayout rlHumanSensor;

  @NonNull
  public final SwitchButton sbL;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvDelayTime;

  @NonNull
  public final TextView tvOpen;

  /**
   * Only subclasses call this; the views must arrive in this parameter order, and _localFieldCount
   * is passed on to the base class.
   */
  protected ActivityHumanSensorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelayRightArrow,
      RelativeLayout rlHumanSensor,
      SwitchButton sbL,
      TextView tvDelay,
      TextView tvDelayTime,
      TextView tvOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelayRightArrow = ivDelayRightArrow;
    this.rlHumanSensor = rlHumanSensor;
    this.sbL = sbL;
    this.tvDelay = tvDelay;
    this.tvDelayTime = tvDelayTime;
    this.tvOpen = tvOpen;
  }

  @NonNull
  public static ActivityHumanSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters and the tree is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHumanSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHumanSensorBinding>inflateInternal(inflater, R.layout.activity_human_sensor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHumanSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHumanSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHumanSensorBinding>inflateInternal(inflater, R.layout.activity_human_sensor, null, false, component);
  }

  public static ActivityHumanSensorBinding bind(@NonNull View view) {
    // The view must be the root of an activity_human_sensor tree, because the two-argument
    // overload casts its result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHumanSensorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHumanSensorBinding)bind(component, view, R.layout.activity_human_sensor);
  }
}
