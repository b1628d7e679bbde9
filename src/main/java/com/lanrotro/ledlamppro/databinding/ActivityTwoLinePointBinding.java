/*
 * Gives typed access to the views of the activity_two_line_point layout: a Compose bottom bar, a
 * frame container and a cover image. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id. Those calls return an instance of
 * the concrete subclass registered for the layout, which fills the three final fields through the
 * protected constructor. Overloads without a component argument pass DataBindingUtil's default
 * component, and the overloads that take one are deprecated.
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

public abstract class ActivityTwoLinePointBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView bottomBarCompose;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivCover;

  /**
   * Each view reference is stored once in a final field, so the views a caller reaches through
   * this binding stay fixed for its lifetime.
   */
  protected ActivityTwoLinePointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView bottomBarCompose, FrameLayout flContainer, ImageView ivCover) {
    // The super call must come first, and it records the root view and the count of observed local
    // fields before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarCompose = bottomBarCompose;
    this.flContainer = flContainer;
    this.ivCover = ivCover;
  }

  @NonNull
  public static ActivityTwoLinePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot pass through unchanged; with attachToRoot false the inflated tree uses
    // root only for layout params and is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActivityTwoLinePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTwoLinePointBinding>inflateInternal(inflater, R.layout.activity_two_line_point, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTwoLinePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} or {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActivityTwoLinePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and its
    // layout params are not resolved against any container.
    return ViewDataBinding.<ActivityTwoLinePointBinding>inflateInternal(inflater, R.layout.activity_two_line_point, null, false, component);
  }

  @NonNull
  public static ActivityTwoLinePointBinding bind(@NonNull View view) {
    // Binds an existing view tree instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} or {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActivityTwoLinePointBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_two_line_point, since the
    // binding class is looked up by the layout id passed here.
    return (ActivityTwoLinePointBinding)bind(component, view, R.layout.activity_two_line_point);
  }
}
