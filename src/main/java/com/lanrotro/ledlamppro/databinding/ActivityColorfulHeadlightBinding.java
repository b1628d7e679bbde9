/*
 * Exposes the activity_colorful_headlight layout through typed fields: a ComposeView, a
 * FrameLayout container and a cover ImageView. includeColorfulCar differs from the others: it
 * holds the included layout as its own binding object rather than as a view, so its inner views
 * are reached through that object. The inflate overloads all resolve to
 * ViewDataBinding.inflateInternal with R.layout.activity_colorful_headlight, and the bind
 * overloads adopt a view already built from that layout.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityColorfulHeadlightBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView bottomBarCompose;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Holds the included layout's binding; reach its views through this object, not through
   * findViewById on the root.
   */
  @NonNull
  public final IncludeColorfulHeadlightGroupLayoutBinding includeColorfulCar;

  @NonNull
  public final ImageView ivCover;

  /**
   * Stores the given views and the included binding. Since every parameter has a distinct type, a
   * misordered argument fails to compile.
   */
  protected ActivityColorfulHeadlightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView bottomBarCompose, FrameLayout flContainer,
      IncludeColorfulHeadlightGroupLayoutBinding includeColorfulCar, ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarCompose = bottomBarCompose;
    this.flContainer = flContainer;
    this.includeColorfulCar = includeColorfulCar;
    this.ivCover = ivCover;
  }

  @NonNull
  public static ActivityColorfulHeadlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityColorfulHeadlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityColorfulHeadlightBinding>inflateInternal(inflater, R.layout.activity_colorful_headlight, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityColorfulHeadlightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root comes back detached and without layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityColorfulHeadlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false together mean the inflated root is not added anywhere.
    return ViewDataBinding.<ActivityColorfulHeadlightBinding>inflateInternal(inflater, R.layout.activity_colorful_headlight, null, false, component);
  }

  /**
   * Accepts only a view from activity_colorful_headlight, because the result is resolved against
   * that layout id and cast to this type.
   */
  public static ActivityColorfulHeadlightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityColorfulHeadlightBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityColorfulHeadlightBinding)bind(component, view, R.layout.activity_colorful_headlight);
  }
}
