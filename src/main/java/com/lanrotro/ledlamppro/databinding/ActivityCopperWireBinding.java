/*
 * Gives typed references to the activity_copper_wire layout's three views: a ComposeView, a
 * FrameLayout container and a cover ImageView. It also offers the usual inflate and bind
 * factories. The short overloads add DataBindingUtil's default component and defer to the
 * deprecated ones, which pass R.layout.activity_copper_wire to ViewDataBinding. The fields are
 * final and filled only by the protected constructor, which ActivityCopperWireBindingImpl calls.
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

public abstract class ActivityCopperWireBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView bottomBarCompose;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivCover;

  /**
   * The subclass passes the views already cast to these types. _localFieldCount is forwarded
   * untouched to ViewDataBinding.
   */
  protected ActivityCopperWireBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView bottomBarCompose,
      FrameLayout flContainer,
      ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarCompose = bottomBarCompose;
    this.flContainer = flContainer;
    this.ivCover = ivCover;
  }

  @NonNull
  public static ActivityCopperWireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root may be null, in which case nothing is attached
    // whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCopperWireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only shapes layout params. With true, the
    // inflated tree becomes root's child.
    return ViewDataBinding.<ActivityCopperWireBinding>inflateInternal(inflater, R.layout.activity_copper_wire, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCopperWireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCopperWireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller adds the returned root to a hierarchy.
    return ViewDataBinding.<ActivityCopperWireBinding>inflateInternal(inflater, R.layout.activity_copper_wire, null, false, component);
  }

  public static ActivityCopperWireBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCopperWireBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view under this layout id. The cast is valid only for views
    // inflated from activity_copper_wire.
    return (ActivityCopperWireBinding)bind(component, view, R.layout.activity_copper_wire);
  }
}
