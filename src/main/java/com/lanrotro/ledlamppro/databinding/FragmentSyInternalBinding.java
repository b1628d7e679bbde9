/*
 * Gives typed access to sceneListCompose, the only ComposeView in the fragment_sy_internal layout.
 * It provides static factories that inflate that layout or bind to a view already inflated from
 * it. Each overload funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_sy_internal, so callers get the concrete binding for that layout. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentSyInternalBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView sceneListCompose;

  protected FragmentSyInternalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView sceneListCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sceneListCompose = sceneListCompose;
  }

  @NonNull
  public static FragmentSyInternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSyInternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSyInternalBinding>inflateInternal(inflater, R.layout.fragment_sy_internal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyInternalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSyInternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // the caller adds it somewhere.
    return ViewDataBinding.<FragmentSyInternalBinding>inflateInternal(inflater, R.layout.fragment_sy_internal, null, false, component);
  }

  public static FragmentSyInternalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSyInternalBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSyInternalBinding)bind(component, view, R.layout.fragment_sy_internal);
  }
}
