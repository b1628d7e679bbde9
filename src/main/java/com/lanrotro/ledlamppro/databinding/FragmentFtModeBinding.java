/*
 * Holds the single ComposeView of R.layout.fragment_ft_mode and offers static factories that
 * inflate the layout or bind a view already made from it. Each overload without a component
 * forwards DataBindingUtil's default component to its deprecated twin. The twin calls
 * inflateInternal or the base bind with the layout id. A subclass hands the view to the protected
 * constructor.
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

public abstract class FragmentFtModeBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView pageCompose;

  protected FragmentFtModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView pageCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here and final from then on.
    this.pageCompose = pageCompose;
  }

  @NonNull
  public static FragmentFtModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentFtModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFtModeBinding>inflateInternal(inflater, R.layout.fragment_ft_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFtModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentFtModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<FragmentFtModeBinding>inflateInternal(inflater, R.layout.fragment_ft_mode, null, false, component);
  }

  public static FragmentFtModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentFtModeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns ViewDataBinding, hence the cast to this type.
    return (FragmentFtModeBinding)bind(component, view, R.layout.fragment_ft_mode);
  }
}
