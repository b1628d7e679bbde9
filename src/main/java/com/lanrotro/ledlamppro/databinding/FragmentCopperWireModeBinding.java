package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanrotro.ledlamppro.R;

/**
 * Binding for fragment_copper_wire_mode. It pairs a ComposeView tab row with the vpFragment
 * ViewPager2.
 */
public abstract class FragmentCopperWireModeBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView tabRowCompose;

  @NonNull
  public final ViewPager2 vpFragment;

  /**
   * The tab row and the pager are passed in field order.
   */
  protected FragmentCopperWireModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView tabRowCompose, ViewPager2 vpFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabRowCompose = tabRowCompose;
    this.vpFragment = vpFragment;
  }

  @NonNull
  public static FragmentCopperWireModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   * Use it by passing bindingComponent from your DataBindingComponent class.
   *
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, Object)} 
   */
  @NonNull
  @Deprecated
  public static FragmentCopperWireModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only contributes layout params. Attaching is left to the
    // caller.
    return ViewDataBinding.<FragmentCopperWireModeBinding>inflateInternal(inflater, R.layout.fragment_copper_wire_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCopperWireModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   * Use it by passing bindingComponent from your DataBindingComponent class.
   *
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, Object)} 
   */
  @NonNull
  @Deprecated
  public static FragmentCopperWireModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root view's layout params are not resolved.
    return ViewDataBinding.<FragmentCopperWireModeBinding>inflateInternal(inflater, R.layout.fragment_copper_wire_mode, null, false, component);
  }

  public static FragmentCopperWireModeBinding bind(@NonNull View view) {
    // The view has to be the root of fragment_copper_wire_mode.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   * Use it by passing bindingComponent from your DataBindingComponent class.
   *
   * @deprecated Use {@link DataBindingUtil#bind(Object, View, int)} 
   */
  @Deprecated
  public static FragmentCopperWireModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks this binding type, which is why the cast is needed.
    return (FragmentCopperWireModeBinding)bind(component, view, R.layout.fragment_copper_wire_mode);
  }
}
