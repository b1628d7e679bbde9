/*
 * Binds the fragment_two_line_point_timing layout, whose one exposed view is a ComposeView held in
 * multiTimingScreen. Each inflate overload ends in inflateInternal with that layout id, either
 * with a caller-chosen parent or with none. Each bind overload wraps a tree that was already
 * inflated. Overloads without a component fill in DataBindingUtil's default one before delegating.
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

public abstract class FragmentTwoLinePointTimingBinding extends ViewDataBinding {
  /**
   * The constructor assigns this from the inflated tree, so it is set for the whole life of the
   * binding.
   */
  @NonNull
  public final ComposeView multiTimingScreen;

  /**
   * Receives the ComposeView found during inflation, plus the root and field count that
   * ViewDataBinding needs to track changes.
   */
  protected FragmentTwoLinePointTimingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView multiTimingScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiTimingScreen = multiTimingScreen;
  }

  @NonNull
  public static FragmentTwoLinePointTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's choice of parent and attachment and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTwoLinePointTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTwoLinePointTimingBinding>inflateInternal(inflater, R.layout.fragment_two_line_point_timing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTwoLinePointTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTwoLinePointTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root. Layout parameters written on
    // the layout's root element are not resolved against any container.
    return ViewDataBinding.<FragmentTwoLinePointTimingBinding>inflateInternal(inflater, R.layout.fragment_two_line_point_timing, null, false, component);
  }

  public static FragmentTwoLinePointTimingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentTwoLinePointTimingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses the views under the given view rather than inflating new ones. The cast relies on
    // that view having been inflated from fragment_two_line_point_timing.
    return (FragmentTwoLinePointTimingBinding)bind(component, view, R.layout.fragment_two_line_point_timing);
  }
}
