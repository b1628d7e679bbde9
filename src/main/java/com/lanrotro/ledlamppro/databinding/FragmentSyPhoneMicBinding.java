/*
 * Holds five ComposeView references from the layout and offers inflate and bind entry points, all
 * of which resolve to R.layout.fragment_sy_phone_mic. The inflate and bind forms without a
 * component pass DataBindingUtil's default component to their deprecated overloads. Those
 * overloads call inflateInternal or the parent's bind with this layout id.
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

public abstract class FragmentSyPhoneMicBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView commonSensBarCompose;

  @NonNull
  public final ComposeView csSensBarCompose;

  @NonNull
  public final ComposeView curtainStyleCompose;

  @NonNull
  public final ComposeView modeImageCompose;

  @NonNull
  public final ComposeView syModeListCompose;

  /**
   * Each ComposeView arrives already located by the subclass. The fields are final, so callers
   * change what a view shows through the view itself, never by replacing the reference.
   */
  protected FragmentSyPhoneMicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView commonSensBarCompose, ComposeView csSensBarCompose,
      ComposeView curtainStyleCompose, ComposeView modeImageCompose,
      ComposeView syModeListCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonSensBarCompose = commonSensBarCompose;
    this.csSensBarCompose = csSensBarCompose;
    this.curtainStyleCompose = curtainStyleCompose;
    this.modeImageCompose = modeImageCompose;
    this.syModeListCompose = syModeListCompose;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root or only takes its layout
   * parameters from it.
   */
  @NonNull
  public static FragmentSyPhoneMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSyPhoneMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and reaches inflateInternal unchanged.
    return ViewDataBinding.<FragmentSyPhoneMicBinding>inflateInternal(inflater, R.layout.fragment_sy_phone_mic, root, attachToRoot, component);
  }

  /**
   * Creates a detached tree with no parent view group.
   */
  @NonNull
  public static FragmentSyPhoneMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSyPhoneMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSyPhoneMicBinding>inflateInternal(inflater, R.layout.fragment_sy_phone_mic, null, false, component);
  }

  /**
   * Looks up the binding for an existing view of this layout with the default component.
   */
  public static FragmentSyPhoneMicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSyPhoneMicBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSyPhoneMicBinding)bind(component, view, R.layout.fragment_sy_phone_mic);
  }
}
