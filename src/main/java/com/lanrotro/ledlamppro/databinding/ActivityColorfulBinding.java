/*
 * Gives typed access to five views of the activity_colorful layout: a ComposeView, a FrameLayout
 * container, a cover ImageView and two RelativeLayout menus. Callers get an instance either by
 * inflating the layout or by binding a view tree already built from it. Every inflate path ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_colorful, and in every case the
 * constructor fills the fields once and leaves them fixed.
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

public abstract class ActivityColorfulBinding extends ViewDataBinding {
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
   * rlHcMenu and rlNormalMenu share a type, so swapping them at the call site would compile and
   * silently mix up the two menus.
   */
  protected ActivityColorfulBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ActivityColorfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityColorfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityColorfulBinding>inflateInternal(inflater, R.layout.activity_colorful, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityColorfulBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as above but with no parent, which yields a detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityColorfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attachToRoot mean the returned root has no parent layout params.
    return ViewDataBinding.<ActivityColorfulBinding>inflateInternal(inflater, R.layout.activity_colorful, null, false, component);
  }

  /**
   * Expects a view inflated from activity_colorful, because the result is resolved against that
   * layout id and cast to this type.
   */
  public static ActivityColorfulBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityColorfulBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityColorfulBinding)bind(component, view, R.layout.activity_colorful);
  }
}
