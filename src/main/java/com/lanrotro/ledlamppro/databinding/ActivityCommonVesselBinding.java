/*
 * Exposes the one FrameLayout container of the activity_common_vessel layout as flContainer. The
 * inflate overloads hand R.layout.activity_common_vessel to ViewDataBinding.inflateInternal, and
 * the bind overloads wrap a view already inflated from it. Overloads lacking a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityCommonVesselBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  /**
   * Sets up ViewDataBinding before keeping the container view that a subclass located.
   */
  protected ActivityCommonVesselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the binding's root is returned
   * detached.
   */
  @NonNull
  public static ActivityCommonVesselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonVesselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonVesselBinding>inflateInternal(inflater, R.layout.activity_common_vessel, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root is not added to any view group.
   */
  @NonNull
  public static ActivityCommonVesselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonVesselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonVesselBinding>inflateInternal(inflater, R.layout.activity_common_vessel, null, false, component);
  }

  /**
   * Wraps an existing view from activity_common_vessel instead of inflating a fresh one.
   */
  public static ActivityCommonVesselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonVesselBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommonVesselBinding)bind(component, view, R.layout.activity_common_vessel);
  }
}
