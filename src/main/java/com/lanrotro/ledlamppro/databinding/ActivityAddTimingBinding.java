/*
 * Exposes the one ComposeView of R.layout.activity_add_timing and offers factories that inflate
 * that layout or bind to an existing tree of it. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 * Every path therefore ends in inflateInternal or ViewDataBinding.bind with the same layout id,
 * and the concrete binding they return fills the field through the constructor.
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

public abstract class ActivityAddTimingBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView addTimingScreen;

  protected ActivityAddTimingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView addTimingScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTimingScreen = addTimingScreen;
  }

  @NonNull
  public static ActivityAddTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddTimingBinding>inflateInternal(inflater, R.layout.activity_add_timing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is left detached, so the caller
    // must add getRoot() to a window or parent itself.
    return ViewDataBinding.<ActivityAddTimingBinding>inflateInternal(inflater, R.layout.activity_add_timing, null, false, component);
  }

  public static ActivityAddTimingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddTimingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_add_timing, because
    // ViewDataBinding.bind selects the binding class by that layout id.
    return (ActivityAddTimingBinding)bind(component, view, R.layout.activity_add_timing);
  }
}
