/*
 * Binds the fragment_waves layout, whose one exposed view is the ComposeView wavesScreen. The
 * inflate overloads build the tree through inflateInternal with that layout id, either under a
 * caller-given parent or detached. The bind overloads wrap a tree that was already inflated.
 * Overloads without a component delegate with DataBindingUtil's default component.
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

public abstract class FragmentWavesBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView wavesScreen;

  /**
   * Receives the ComposeView found during inflation. The other arguments go to ViewDataBinding for
   * change tracking.
   */
  protected FragmentWavesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView wavesScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wavesScreen = wavesScreen;
  }

  @NonNull
  public static FragmentWavesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root. With false, root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWavesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both the views inflated and the binding type returned.
    return ViewDataBinding.<FragmentWavesBinding>inflateInternal(inflater, R.layout.fragment_waves, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWavesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWavesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the returned root is detached, and the caller must add it to a container
    // itself.
    return ViewDataBinding.<FragmentWavesBinding>inflateInternal(inflater, R.layout.fragment_waves, null, false, component);
  }

  public static FragmentWavesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentWavesBinding bind(@NonNull View view, @Nullable Object component) {
    // No views are created. The given view must be the root of a tree inflated from fragment_waves
    // for the cast to hold.
    return (FragmentWavesBinding)bind(component, view, R.layout.fragment_waves);
  }
}
