/*
 * Binds the fragment_two_way_mode layout, whose one exposed view is the ComposeView rvModeCompose.
 * The inflate overloads create the tree from that layout, either under a caller-given parent or
 * detached. The bind overloads wrap a tree that was already inflated. Overloads without a
 * component pass DataBindingUtil's default component to the overload that takes one.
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

public abstract class FragmentTwoWayModeBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView rvModeCompose;

  /**
   * Takes the ComposeView found in the inflated tree. The remaining arguments set up
   * ViewDataBinding's change tracking.
   */
  protected FragmentTwoWayModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView rvModeCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvModeCompose = rvModeCompose;
  }

  @NonNull
  public static FragmentTwoWayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new layout becomes a child of root. Otherwise root only shapes
    // the layout parameters of the returned root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTwoWayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout inflateInternal builds and which binding class it returns.
    return ViewDataBinding.<FragmentTwoWayModeBinding>inflateInternal(inflater, R.layout.fragment_two_way_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTwoWayModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTwoWayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned unattached, so adding binding.getRoot() to a container is the caller's
    // job.
    return ViewDataBinding.<FragmentTwoWayModeBinding>inflateInternal(inflater, R.layout.fragment_two_way_mode, null, false, component);
  }

  public static FragmentTwoWayModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentTwoWayModeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps the existing view rather than creating one. The cast assumes the view came from
    // fragment_two_way_mode.
    return (FragmentTwoWayModeBinding)bind(component, view, R.layout.fragment_two_way_mode);
  }
}
