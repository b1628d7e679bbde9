/*
 * Exposes six views of the activity_two_ch_car_light layout: two Compose hosts, a frame container,
 * a cover image, and the two RelativeLayouts rlHcMenu and rlNormalMenu. Its constructor keeps
 * views that a subclass has already found. The static inflate and bind overloads hand the layout
 * id to ViewDataBinding, using DataBindingUtil's default component unless one is passed.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityTwoChCarLightBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView bottomBarCompose;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ComposeView passwordCompose;

  @NonNull
  public final RelativeLayout rlHcMenu;

  @NonNull
  public final RelativeLayout rlNormalMenu;

  /**
   * Parameters run in alphabetical order. bottomBarCompose and passwordCompose share a type, as do
   * rlHcMenu and rlNormalMenu, so a swapped argument would go unnoticed.
   */
  protected ActivityTwoChCarLightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView bottomBarCompose, FrameLayout flContainer, ImageView ivCover,
      ComposeView passwordCompose, RelativeLayout rlHcMenu, RelativeLayout rlNormalMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarCompose = bottomBarCompose;
    this.flContainer = flContainer;
    this.ivCover = ivCover;
    this.passwordCompose = passwordCompose;
    this.rlHcMenu = rlHcMenu;
    this.rlNormalMenu = rlNormalMenu;
  }

  @NonNull
  public static ActivityTwoChCarLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root still shapes the top view's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTwoChCarLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form that lets the caller choose the binding component passed to inflateInternal.
    return ViewDataBinding.<ActivityTwoChCarLightBinding>inflateInternal(inflater, R.layout.activity_two_ch_car_light, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTwoChCarLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTwoChCarLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTwoChCarLightBinding>inflateInternal(inflater, R.layout.activity_two_ch_car_light, null, false, component);
  }

  public static ActivityTwoChCarLightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTwoChCarLightBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_two_ch_car_light layout; the binding found
    // for it is cast to this type.
    return (ActivityTwoChCarLightBinding)bind(component, view, R.layout.activity_two_ch_car_light);
  }
}
