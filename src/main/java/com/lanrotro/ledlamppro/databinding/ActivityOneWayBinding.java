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

/**
 * Binding for R.layout.activity_one_way. It exposes three views with ids: the bottomBarCompose
 * ComposeView, the flContainer FrameLayout and the ivCover ImageView.
 */
public abstract class ActivityOneWayBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView bottomBarCompose;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivCover;

  protected ActivityOneWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView bottomBarCompose, FrameLayout flContainer, ImageView ivCover) {
    // The base class must be set up with the root and the local field count before the three view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarCompose = bottomBarCompose;
    this.flContainer = flContainer;
    this.ivCover = ivCover;
  }

  /**
   * Use the <code>DataBindingUtil</code> class to inflate
   * <code>R.layout.activity_one_way</code> to get an instance
   * of ActivityOneWayBinding.
   */
  @NonNull
  public static ActivityOneWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component registered with DataBindingUtil. When attachToRoot is false, the
    // caller adds the root to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>DataBindingUtil</code> class to inflate
   * <code>R.layout.activity_one_way</code> to get an instance
   * of ActivityOneWayBinding.
   */
  @NonNull
  @Deprecated
  public static ActivityOneWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOneWayBinding>inflateInternal(inflater, R.layout.activity_one_way, root, attachToRoot, component);
  }

  /**
   * Use the <code>DataBindingUtil</code> class to inflate
   * <code>R.layout.activity_one_way</code> to get an instance
   * of ActivityOneWayBinding.
   */
  @NonNull
  public static ActivityOneWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>DataBindingUtil</code> class to inflate
   * <code>R.layout.activity_one_way</code> to get an instance
   * of ActivityOneWayBinding.
   */
  @NonNull
  @Deprecated
  public static ActivityOneWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's layout params are not resolved and the view is never
    // attached.
    return ViewDataBinding.<ActivityOneWayBinding>inflateInternal(inflater, R.layout.activity_one_way, null, false, component);
  }

  /**
   * Binds to a view tree that already exists, so nothing is inflated here.
   */
  public static ActivityOneWayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>DataBindingUtil</code> class to inflate
   * <code>R.layout.activity_one_way</code> to get an instance
   * of ActivityOneWayBinding.
   */
  @Deprecated
  public static ActivityOneWayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view being the root of activity_one_way, because the lookup uses
    // that layout id.
    return (ActivityOneWayBinding)bind(component, view, R.layout.activity_one_way);
  }
}
