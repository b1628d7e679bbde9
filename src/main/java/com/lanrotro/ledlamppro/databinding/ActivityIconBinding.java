/*
 * Gives typed access to the activity_icon layout, whose ComposeView is exposed as iconCompose.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_icon, and
 * each bind overload ends in ViewDataBinding.bind. Callers that pass no component get
 * DataBindingUtil's default one.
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

public abstract class ActivityIconBinding extends ViewDataBinding {
  /**
   * Final and non-null. The subclass constructor fills it with the view it found in the inflated
   * tree.
   */
  @NonNull
  public final ComposeView iconCompose;

  protected ActivityIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView iconCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconCompose = iconCompose;
  }

  @NonNull
  public static ActivityIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and hands off to the deprecated overload, which does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIconBinding>inflateInternal(inflater, R.layout.activity_icon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated detached, with root null and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIconBinding>inflateInternal(inflater, R.layout.activity_icon, null, false, component);
  }

  public static ActivityIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIconBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from activity_icon and narrows it to this
    // type.
    return (ActivityIconBinding)bind(component, view, R.layout.activity_icon);
  }
}
