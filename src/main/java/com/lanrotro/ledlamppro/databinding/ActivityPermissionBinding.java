/*
 * Exposes three LinearLayout containers of the activity_permission layout: infoView, locationView
 * and micView. The static factories inflate that layout or wrap an existing instance of it, and
 * every one passes the same layout id to ViewDataBinding's inflateInternal or bind. The concrete
 * binding for the layout finds the three views and gives them to the constructor, so callers can
 * reach each section directly.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

@SuppressWarnings("generated")
public abstract class ActivityPermissionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout infoView;

  @NonNull
  public final LinearLayout locationView;

  @NonNull
  public final LinearLayout micView;

  /**
   * Assigns the three containers in the order the subclass supplies them. The field count is
   * forwarded unchanged.
   */
  protected ActivityPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout infoView, LinearLayout locationView, LinearLayout micView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoView = infoView;
    this.locationView = locationView;
    this.micView = micView;
  }

  /**
   * Delegates with DataBindingUtil's default component. When attachToRoot is true, the inflated
   * view is added to root.
   */
  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false.
   */
  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, null, false, bindingComponent);
  }

  /**
   * Attaches to a view already inflated from activity_permission, using the default component.
   */
  public static ActivityPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityPermissionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast succeeds only when the view came from the activity_permission layout.
    return (ActivityPermissionBinding)bind(bindingComponent, view, R.layout.activity_permission);
  }
}
