/*
 * Exposes the two ComposeView hosts of the fragment_cf_phone_mic layout and builds the binding
 * either by inflating that layout or by attaching to a view already inflated from it. Each
 * overload without a component argument fetches DataBindingUtil's default component and passes it
 * to its deprecated twin, which hands the layout id to ViewDataBinding. The class is abstract, so
 * the object returned is the concrete subclass that the data binding mapper pairs with this
 * layout.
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

@SuppressWarnings("unchecked")
public abstract class FragmentCfPhoneMicBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView modeImageCompose;

  @NonNull
  public final ComposeView sensBarCompose;

  /**
   * Keeps the two hosts for the lifetime of the binding; a subclass must pass them in this order,
   * since both share a type and a swap would still compile.
   */
  protected FragmentCfPhoneMicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView modeImageCompose, ComposeView sensBarCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modeImageCompose = modeImageCompose;
    this.sensBarCompose = sensBarCompose;
  }

  @NonNull
  public static FragmentCfPhoneMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCfPhoneMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCfPhoneMicBinding>inflateInternal(inflater, R.layout.fragment_cf_phone_mic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCfPhoneMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCfPhoneMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCfPhoneMicBinding>inflateInternal(inflater, R.layout.fragment_cf_phone_mic, null, false, component);
  }

  public static FragmentCfPhoneMicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCfPhoneMicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id resolves to this binding type.
    return (FragmentCfPhoneMicBinding)bind(component, view, R.layout.fragment_cf_phone_mic);
  }
}
