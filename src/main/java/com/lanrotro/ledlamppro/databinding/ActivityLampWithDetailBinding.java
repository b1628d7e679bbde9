/*
 * Gives typed access to the activity_lamp_with_detail layout, whose ComposeView is exposed as
 * lampWithDetailScreen. Two inflate overloads add DataBindingUtil's default component and forward
 * to the deprecated ones. Those deprecated overloads call ViewDataBinding.inflateInternal with
 * R.layout.activity_lamp_with_detail. The bind overloads resolve a binding for a view that was
 * already inflated.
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

public abstract class ActivityLampWithDetailBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor from the mapped view tree, and never null afterwards.
   */
  @NonNull
  public final ComposeView lampWithDetailScreen;

  protected ActivityLampWithDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView lampWithDetailScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lampWithDetailScreen = lampWithDetailScreen;
  }

  @NonNull
  public static ActivityLampWithDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLampWithDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLampWithDetailBinding>inflateInternal(inflater, R.layout.activity_lamp_with_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLampWithDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLampWithDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false leave the returned root view unattached.
    return ViewDataBinding.<ActivityLampWithDetailBinding>inflateInternal(inflater, R.layout.activity_lamp_with_detail, null, false, component);
  }

  public static ActivityLampWithDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLampWithDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding result to this layout's type.
    return (ActivityLampWithDetailBinding)bind(component, view, R.layout.activity_lamp_with_detail);
  }
}
