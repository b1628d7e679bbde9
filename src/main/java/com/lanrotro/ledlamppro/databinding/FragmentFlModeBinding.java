/*
 * Holds the two ComposeViews of R.layout.fragment_fl_mode and offers static factories that inflate
 * that layout or bind an existing view from it. Every factory without a component argument
 * forwards DataBindingUtil's default component to its deprecated overload. That overload calls
 * inflateInternal or the base bind with the layout id. A subclass passes both views to the
 * protected constructor, in the order they are declared here.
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

public abstract class FragmentFlModeBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView modeListCompose;

  @NonNull
  public final ComposeView progressBarCompose;

  /**
   * Both views are stored as given; swapping the two arguments would swap the fields, since they
   * share a type.
   */
  protected FragmentFlModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView modeListCompose, ComposeView progressBarCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modeListCompose = modeListCompose;
    this.progressBarCompose = progressBarCompose;
  }

  @NonNull
  public static FragmentFlModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new root to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentFlModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFlModeBinding>inflateInternal(inflater, R.layout.fragment_fl_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFlModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentFlModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so placing the root is left to the caller.
    return ViewDataBinding.<FragmentFlModeBinding>inflateInternal(inflater, R.layout.fragment_fl_mode, null, false, component);
  }

  public static FragmentFlModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentFlModeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general ViewDataBinding that the base bind returns to this class.
    return (FragmentFlModeBinding)bind(component, view, R.layout.fragment_fl_mode);
  }
}
