/*
 * Declares the public view fields and factory methods for the two-line layout. Inflation goes
 * through inflateInternal and binding of an existing view through the base class bind, both keyed
 * by this layout's id. The library returns the concrete binding, and the overloads without a
 * component argument substitute DataBindingUtil's default component. Subclasses supply the three
 * views through the protected constructor.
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

public abstract class ActivityTwoLineBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView bottomBarCompose;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivCover;

  /**
   * The three views must already be resolved by the subclass, because the fields are final and are
   * set only here.
   */
  protected ActivityTwoLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView bottomBarCompose,
      FrameLayout flContainer,
      ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarCompose = bottomBarCompose;
    this.flContainer = flContainer;
    this.ivCover = ivCover;
  }

  @NonNull
  public static ActivityTwoLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so both overloads share
    // one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwoLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTwoLineBinding>inflateInternal(inflater, R.layout.activity_two_line, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTwoLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwoLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the new tree detached, and layout parameters on its root are
    // not resolved against any parent.
    return ViewDataBinding.<ActivityTwoLineBinding>inflateInternal(inflater, R.layout.activity_two_line, null, false, component);
  }

  public static ActivityTwoLineBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTwoLineBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTwoLineBinding)bind(component, view, R.layout.activity_two_line);
  }
}
