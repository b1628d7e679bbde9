/*
 * Exposes the single ComposeView, cvContent, of the activity_motor layout. The static factories
 * either inflate that layout or wrap a view already inflated from it, and every path ends in
 * ViewDataBinding's inflateInternal or bind with the activity_motor id. The concrete subclass
 * chosen for that layout passes the located view to the protected constructor.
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

@SuppressWarnings("generated")
public abstract class ActivityMotorBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView cvContent;

  /**
   * Keeps the ComposeView found by the subclass. The field count goes to ViewDataBinding
   * unchanged.
   */
  protected ActivityMotorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView cvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContent = cvContent;
  }

  /**
   * Uses the default component. A null root inflates without parent layout parameters.
   */
  @NonNull
  public static ActivityMotorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMotorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityMotorBinding>inflateInternal(inflater, R.layout.activity_motor, root, attachToRoot, bindingComponent);
  }

  /**
   * Shortcut for a null root and attachToRoot false, which leaves the view detached.
   */
  @NonNull
  public static ActivityMotorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMotorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityMotorBinding>inflateInternal(inflater, R.layout.activity_motor, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated activity_motor view instead of inflating a new one.
   */
  public static ActivityMotorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityMotorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The result is cast to this type, which holds only for a view from activity_motor.
    return (ActivityMotorBinding)bind(bindingComponent, view, R.layout.activity_motor);
  }
}
