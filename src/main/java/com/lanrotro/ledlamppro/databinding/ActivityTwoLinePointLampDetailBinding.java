/*
 * Exposes the single ComposeView of the activity_two_line_point_lamp_detail layout,
 * lampWithDetailScreen, as a typed field. The static inflate overloads go through
 * ViewDataBinding.inflateInternal, and the bind overloads go through ViewDataBinding.bind, always
 * with this layout id. The concrete subclass registered for the layout supplies the view to the
 * protected constructor. Overloads lacking a component argument fill in DataBindingUtil's default
 * component, and the overloads that take one are deprecated.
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

public abstract class ActivityTwoLinePointLampDetailBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView lampWithDetailScreen;

  /**
   * The root and the local field count go to the superclass first, then the Compose view is stored
   * in its final field.
   */
  protected ActivityTwoLinePointLampDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView lampWithDetailScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lampWithDetailScreen = lampWithDetailScreen;
  }

  @NonNull
  public static ActivityTwoLinePointLampDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot pass through unchanged; when attachToRoot is true the inflated layout
    // is added to root, otherwise root only shapes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActivityTwoLinePointLampDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the parentless variant, with the layout id fixed to
    // activity_two_line_point_lamp_detail.
    return ViewDataBinding.<ActivityTwoLinePointLampDetailBinding>inflateInternal(inflater, R.layout.activity_two_line_point_lamp_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTwoLinePointLampDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} or {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActivityTwoLinePointLampDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and its layout
    // params are not resolved against a parent.
    return ViewDataBinding.<ActivityTwoLinePointLampDetailBinding>inflateInternal(inflater, R.layout.activity_two_line_point_lamp_detail, null, false, component);
  }

  @NonNull
  public static ActivityTwoLinePointLampDetailBinding bind(@NonNull View view) {
    // Wraps an existing view tree rather than inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} or {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActivityTwoLinePointLampDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view was inflated from activity_two_line_point_lamp_detail,
    // since that layout id selects the binding class.
    return (ActivityTwoLinePointLampDetailBinding)bind(component, view, R.layout.activity_two_line_point_lamp_detail);
  }
}
