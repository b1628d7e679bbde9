/*
 * Holds the single ComposeView of R.layout.fragment_ft_muti_timing and provides static factories
 * that inflate the layout or bind a view already inflated from it. The overloads that take no
 * component pass DataBindingUtil's default component to the deprecated overloads. Those call
 * inflateInternal or the base bind with the layout id. The protected constructor stores the view
 * that a subclass supplies.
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

public abstract class FragmentFtMutiTimingBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView multiTimingScreen;

  protected FragmentFtMutiTimingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView multiTimingScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once; the field is final.
    this.multiTimingScreen = multiTimingScreen;
  }

  @NonNull
  public static FragmentFtMutiTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true inserts the new root into root; false only borrows root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentFtMutiTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFtMutiTimingBinding>inflateInternal(inflater, R.layout.fragment_ft_muti_timing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFtMutiTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentFtMutiTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must place.
    return ViewDataBinding.<FragmentFtMutiTimingBinding>inflateInternal(inflater, R.layout.fragment_ft_muti_timing, null, false, component);
  }

  public static FragmentFtMutiTimingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentFtMutiTimingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the ViewDataBinding returned by the base bind to this class.
    return (FragmentFtMutiTimingBinding)bind(component, view, R.layout.fragment_ft_muti_timing);
  }
}
