/*
 * Declares the three Compose host views of the horn fragment layout, along with the static methods
 * that create a binding for R.layout.fragment_sy_horn. The short inflate and bind overloads add
 * DataBindingUtil's default component. The deprecated ones pass it to ViewDataBinding's
 * inflateInternal or bind. That path builds the concrete subclass, which sets these fields through
 * the protected constructor.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentSyHornBinding extends ViewDataBinding {
  @NonNull
  public final androidx.compose.ui.platform.ComposeView hornSwitchCompose;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView hornVolumeBarCompose;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView modeImageCompose;

  /**
   * The argument order here sets which slot the subclass has to cast into each field.
   */
  protected FragmentSyHornBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.compose.ui.platform.ComposeView hornSwitchCompose,
      androidx.compose.ui.platform.ComposeView hornVolumeBarCompose,
      androidx.compose.ui.platform.ComposeView modeImageCompose) {
    // The local field count comes from the subclass, which passes 0 here.
    super(_bindingComponent, _root, _localFieldCount);
    this.hornSwitchCompose = hornSwitchCompose;
    this.hornVolumeBarCompose = hornVolumeBarCompose;
    this.modeImageCompose = modeImageCompose;
  }

  @NonNull
  public static FragmentSyHornBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which stays null unless setDefaultComponent
    // was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_sy_horn, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSyHornBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view
    // stays detached.
    return ViewDataBinding.<FragmentSyHornBinding>inflateInternal(inflater, R.layout.fragment_sy_horn, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyHornBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout parameters from the layout's root element may not be applied,
    // and the caller must attach getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_sy_horn, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSyHornBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSyHornBinding>inflateInternal(inflater, R.layout.fragment_sy_horn, null, false, component);
  }

  public static FragmentSyHornBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating, again with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSyHornBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_sy_horn.
    return (FragmentSyHornBinding)bind(component, view, R.layout.fragment_sy_horn);
  }
}
