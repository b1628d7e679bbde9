/*
 * References the views of activity_common_control_color_base: a BlurredView, an ImageView, a
 * LinearLayout, a FrameLayout container, a FrameLayout that holds the included toolbar, and the
 * toolbar's own binding. The inflate overloads pass R.layout.activity_common_control_color_base to
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that was already inflated.
 * The overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.stub.blur.BlurredView;

public abstract class ActivityCommonControlColorBaseBinding extends ViewDataBinding {
  @NonNull
  public final BlurredView blurredView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * The FrameLayout wrapping the included toolbar; the toolbar's content is reached through
   * includeToolbar below.
   */
  @NonNull
  public final FrameLayout flToolbar;

  /**
   * Nested binding object, not a view; reach the toolbar's own views through it.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llCommon;

  /**
   * Fields are set after ViewDataBinding's constructor; a subclass supplies the views and the
   * toolbar binding it found in the tree.
   */
  protected ActivityCommonControlColorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurredView blurredView,
      FrameLayout flContainer,
      FrameLayout flToolbar,
      IncludeToolbarBinding includeToolbar,
      ImageView ivBg,
      LinearLayout llCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurredView = blurredView;
    this.flContainer = flContainer;
    this.flToolbar = flToolbar;
    this.includeToolbar = includeToolbar;
    this.ivBg = ivBg;
    this.llCommon = llCommon;
  }

  /**
   * attachToRoot picks between adding the tree to root and only taking root's layout parameters.
   */
  @NonNull
  public static ActivityCommonControlColorBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonControlColorBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonControlColorBaseBinding>inflateInternal(inflater, R.layout.activity_common_control_color_base, root, attachToRoot, component);
  }

  /**
   * A null parent is used, so the root comes back detached.
   */
  @NonNull
  public static ActivityCommonControlColorBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonControlColorBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonControlColorBaseBinding>inflateInternal(inflater, R.layout.activity_common_control_color_base, null, false, component);
  }

  public static ActivityCommonControlColorBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonControlColorBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommonControlColorBaseBinding)bind(component, view, R.layout.activity_common_control_color_base);
  }
}
