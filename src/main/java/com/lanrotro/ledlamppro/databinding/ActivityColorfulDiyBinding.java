/*
 * Wraps the activity_colorful_diy layout in typed fields for the same five kinds of view as the
 * colorful screen: a ComposeView, a FrameLayout container, a cover image and two menu
 * RelativeLayouts. Each inflate overload ends up calling ViewDataBinding.inflateInternal with
 * R.layout.activity_colorful_diy. The bind overloads instead adopt a tree that was already
 * inflated from that layout. The constructor is the only place the fields are set.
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

public abstract class ActivityColorfulDiyBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView bottomBarCompose;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RelativeLayout rlHcMenu;

  @NonNull
  public final RelativeLayout rlNormalMenu;

  /**
   * Assigns each view to the field of the same name. Both menus are RelativeLayouts, so their
   * order at the call site is not type-checked.
   */
  protected ActivityColorfulDiyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView bottomBarCompose, FrameLayout flContainer, ImageView ivCover,
      RelativeLayout rlHcMenu, RelativeLayout rlNormalMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarCompose = bottomBarCompose;
    this.flContainer = flContainer;
    this.ivCover = ivCover;
    this.rlHcMenu = rlHcMenu;
    this.rlNormalMenu = rlNormalMenu;
  }

  @NonNull
  public static ActivityColorfulDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a caller never has to pass one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityColorfulDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityColorfulDiyBinding>inflateInternal(inflater, R.layout.activity_colorful_diy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityColorfulDiyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root detached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityColorfulDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here means the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityColorfulDiyBinding>inflateInternal(inflater, R.layout.activity_colorful_diy, null, false, component);
  }

  /**
   * The view has to come from activity_colorful_diy, because the lookup uses that layout id and
   * the result is cast to this type.
   */
  public static ActivityColorfulDiyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityColorfulDiyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityColorfulDiyBinding)bind(component, view, R.layout.activity_colorful_diy);
  }
}
