/*
 * Exposes the one ComposeView of the asynchronous jump fragment layout,
 * R.layout.fragment_asynchronous_jump, along with static factories that inflate that layout or
 * bind an existing root view of it. Each factory ends in a ViewDataBinding helper that returns the
 * binding registered for the layout, and the overloads lacking a component pass DataBindingUtil's
 * default one.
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

public abstract class FragmentAsynchronousJumpBinding extends ViewDataBinding {
  /**
   * Shows nothing until Compose content is set on it from code.
   */
  @NonNull
  public final ComposeView jumpScreenCompose;

  /**
   * The local field count comes from the concrete subclass and is handed straight to
   * ViewDataBinding.
   */
  protected FragmentAsynchronousJumpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView jumpScreenCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jumpScreenCompose = jumpScreenCompose;
  }

  /**
   * When attachToRoot is false, root only shapes the layout parameters and the caller adds the
   * view.
   */
  @NonNull
  public static FragmentAsynchronousJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAsynchronousJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAsynchronousJumpBinding>inflateInternal(inflater, R.layout.fragment_asynchronous_jump, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAsynchronousJumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAsynchronousJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are dropped and the view is left unattached.
    return ViewDataBinding.<FragmentAsynchronousJumpBinding>inflateInternal(inflater, R.layout.fragment_asynchronous_jump, null, false, component);
  }

  @NonNull
  public static FragmentAsynchronousJumpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAsynchronousJumpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of a fragment_asynchronous_jump layout.
    return (FragmentAsynchronousJumpBinding)bind(component, view, R.layout.fragment_asynchronous_jump);
  }
}
