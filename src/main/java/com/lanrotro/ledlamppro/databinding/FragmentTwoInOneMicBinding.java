/*
 * Abstract binding for fragment_two_in_one_mic that exposes three ComposeViews as final, non-null
 * fields set once by the protected constructor. Callers get an instance through the inflate
 * overloads, which create the layout's views, or through bind, which adopts a view already
 * inflated from that layout. Overloads that omit the component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated variants, which make the
 * real calls.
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

public abstract class FragmentTwoInOneMicBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView colorfulModeListCompose;

  @NonNull
  public final ComposeView modeImageCompose;

  @NonNull
  public final ComposeView sensBarCompose;

  /**
   * The subclass must match this parameter order, with colorfulModeListCompose first, when it
   * hands over its slots, whatever order the ids were registered in.
   */
  protected FragmentTwoInOneMicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView colorfulModeListCompose,
      ComposeView modeImageCompose,
      ComposeView sensBarCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorfulModeListCompose = colorfulModeListCompose;
    this.modeImageCompose = modeImageCompose;
    this.sensBarCompose = sensBarCompose;
  }

  @NonNull
  public static FragmentTwoInOneMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTwoInOneMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTwoInOneMicBinding>inflateInternal(inflater, R.layout.fragment_two_in_one_mic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTwoInOneMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTwoInOneMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the inflated tree is returned detached.
    return ViewDataBinding.<FragmentTwoInOneMicBinding>inflateInternal(inflater, R.layout.fragment_two_in_one_mic, null, false, component);
  }

  public static FragmentTwoInOneMicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTwoInOneMicBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of fragment_two_in_one_mic.
    return (FragmentTwoInOneMicBinding)bind(component, view, R.layout.fragment_two_in_one_mic);
  }
}
