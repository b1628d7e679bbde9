/*
 * Gives typed access to the activity_hxcolorful layout: five view fields plus static factories
 * that inflate the layout or attach to a tree already built from it. Each factory without a
 * component argument passes DataBindingUtil's default component to a deprecated overload. That
 * overload hands R.layout.activity_hxcolorful to ViewDataBinding, where the library creates the
 * concrete subclass. The subclass then passes the located views into the protected constructor.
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

public abstract class ActivityHxcolorfulBinding extends ViewDataBinding {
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
   * Reached only from a subclass, which supplies the five views already cast in this order;
   * _localFieldCount goes unchanged to the base class.
   */
  protected ActivityHxcolorfulBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView bottomBarCompose,
      FrameLayout flContainer,
      ImageView ivCover,
      RelativeLayout rlHcMenu,
      RelativeLayout rlNormalMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarCompose = bottomBarCompose;
    this.flContainer = flContainer;
    this.ivCover = ivCover;
    this.rlHcMenu = rlHcMenu;
    this.rlNormalMenu = rlNormalMenu;
  }

  @NonNull
  public static ActivityHxcolorfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A false attachToRoot means root only provides layout parameters and the new tree stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHxcolorfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHxcolorfulBinding>inflateInternal(inflater, R.layout.activity_hxcolorful, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHxcolorfulBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any parent, so the root carries no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHxcolorfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHxcolorfulBinding>inflateInternal(inflater, R.layout.activity_hxcolorful, null, false, component);
  }

  public static ActivityHxcolorfulBinding bind(@NonNull View view) {
    // The view must be the root of an activity_hxcolorful tree, because the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHxcolorfulBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHxcolorfulBinding)bind(component, view, R.layout.activity_hxcolorful);
  }
}
