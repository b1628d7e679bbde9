/*
 * Binds the fragment_two_way_mic layout and exposes its two ComposeViews, modeImageCompose and
 * sensBarCompose, as fields. Callers either inflate the layout through one of the inflate
 * overloads, which all end in inflateInternal with this layout id, or wrap an existing tree with
 * bind. Overloads that take no component supply DataBindingUtil's default component and then
 * delegate.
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

public abstract class FragmentTwoWayMicBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView modeImageCompose;

  @NonNull
  public final ComposeView sensBarCompose;

  /**
   * Both ComposeViews come from the tree built during inflation. The first three arguments go
   * unchanged to ViewDataBinding.
   */
  protected FragmentTwoWayMicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView modeImageCompose, ComposeView sensBarCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modeImageCompose = modeImageCompose;
    this.sensBarCompose = sensBarCompose;
  }

  @NonNull
  public static FragmentTwoWayMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the default component is added here. The parent and the attach flag pass through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTwoWayMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTwoWayMicBinding>inflateInternal(inflater, R.layout.fragment_two_way_mic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTwoWayMicBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTwoWayMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller gets a detached root that it must add to a
    // container itself.
    return ViewDataBinding.<FragmentTwoWayMicBinding>inflateInternal(inflater, R.layout.fragment_two_way_mic, null, false, component);
  }

  public static FragmentTwoWayMicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentTwoWayMicBinding bind(@NonNull View view, @Nullable Object component) {
    // No inflation happens here. The view must be the root of a tree inflated from
    // fragment_two_way_mic, or the lookup does not yield this binding type.
    return (FragmentTwoWayMicBinding)bind(component, view, R.layout.fragment_two_way_mic);
  }
}
