/*
 * Binding for the fragment_eave_timing layout, exposing the ComposeView timingScreen that carries
 * the timing UI built with Compose. Inflate overloads create the tree from
 * R.layout.fragment_eave_timing, and bind overloads wrap an existing view. Overloads without an
 * explicit component use DataBindingUtil's default component and delegate to the deprecated
 * variants, which call the ViewDataBinding helpers with this layout id.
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

public abstract class FragmentEaveTimingBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView timingScreen;

  /**
   * timingScreen is final and assigned only here; the subclass supplies the already resolved view
   * and its count of observable slots.
   */
  protected FragmentEaveTimingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView timingScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timingScreen = timingScreen;
  }

  @NonNull
  public static FragmentEaveTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEaveTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters, and the caller still
    // has to attach the result.
    return ViewDataBinding.<FragmentEaveTimingBinding>inflateInternal(inflater, R.layout.fragment_eave_timing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEaveTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEaveTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, leaving the returned root view detached until the caller adds it.
    return ViewDataBinding.<FragmentEaveTimingBinding>inflateInternal(inflater, R.layout.fragment_eave_timing, null, false, component);
  }

  public static FragmentEaveTimingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEaveTimingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only if the view came from fragment_eave_timing, because the lookup uses
    // that layout id.
    return (FragmentEaveTimingBinding)bind(component, view, R.layout.fragment_eave_timing);
  }
}
