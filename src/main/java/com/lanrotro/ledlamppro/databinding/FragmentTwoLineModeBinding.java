/*
 * Abstract binding for fragment_two_line_mode that holds its two ComposeViews, modeCompose and
 * seekBarCompose, as final fields. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and bind adopts an existing view of that layout. Each overload
 * that lacks a component argument substitutes DataBindingUtil.getDefaultComponent() and forwards
 * to its deprecated counterpart.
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

public abstract class FragmentTwoLineModeBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView modeCompose;

  @NonNull
  public final ComposeView seekBarCompose;

  /**
   * Only subclasses call this, passing the looked-up views and the count of observed fields.
   */
  protected FragmentTwoLineModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView modeCompose,
      ComposeView seekBarCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modeCompose = modeCompose;
    this.seekBarCompose = seekBarCompose;
  }

  @NonNull
  public static FragmentTwoLineModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; either way root, if given,
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTwoLineModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTwoLineModeBinding>inflateInternal(inflater, R.layout.fragment_two_line_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTwoLineModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTwoLineModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTwoLineModeBinding>inflateInternal(inflater, R.layout.fragment_two_line_mode, null, false, component);
  }

  public static FragmentTwoLineModeBinding bind(@NonNull View view) {
    // Uses the default component; the view should be the root inflated from
    // fragment_two_line_mode.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTwoLineModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTwoLineModeBinding)bind(component, view, R.layout.fragment_two_line_mode);
  }
}
