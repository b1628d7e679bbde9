/*
 * Exposes typed handles to the six views of the activity_glx_oc22 layout: two ComposeViews, a
 * FrameLayout, an ImageView and two RelativeLayouts. It also supplies static factories that either
 * inflate that layout or wrap a view already inflated from it. Every factory ends in
 * ViewDataBinding's inflateInternal or bind with the same layout id, and the library chooses the
 * concrete subclass that finds the views and passes them to the protected constructor.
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

@SuppressWarnings("generated")
public abstract class ActivityGlxOc22Binding extends ViewDataBinding {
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
   * Receives views that have already been found in the inflated tree. The _localFieldCount
   * argument is passed to ViewDataBinding unchanged.
   */
  protected ActivityGlxOc22Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView bottomBarCompose, FrameLayout flContainer, ImageView ivCover,
      ComposeView passwordCompose, RelativeLayout rlHcMenu, RelativeLayout rlNormalMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarCompose = bottomBarCompose;
    this.flContainer = flContainer;
    this.ivCover = ivCover;
    this.passwordCompose = passwordCompose;
    this.rlHcMenu = rlHcMenu;
    this.rlNormalMenu = rlNormalMenu;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is not added to
   * it. With true, the view is added to root.
   */
  @NonNull
  public static ActivityGlxOc22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGlxOc22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityGlxOc22Binding>inflateInternal(inflater, R.layout.activity_glx_oc22, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * window or container.
   */
  @NonNull
  public static ActivityGlxOc22Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGlxOc22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityGlxOc22Binding>inflateInternal(inflater, R.layout.activity_glx_oc22, null, false, bindingComponent);
  }

  /**
   * Wraps a view tree that was already inflated from activity_glx_oc22. It uses DataBindingUtil's
   * default component, which is null unless one has been set there.
   */
  public static ActivityGlxOc22Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityGlxOc22Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the layout id selecting this binding type for the view. A view from
    // another layout does not yield an ActivityGlxOc22Binding.
    return (ActivityGlxOc22Binding)bind(bindingComponent, view, R.layout.activity_glx_oc22);
  }
}
