/*
 * Exposes the infoView, locationView and micView LinearLayouts of the activity_permission_manager
 * layout. The field names and types match those of the activity_permission binding, but this class
 * is tied to a different layout id. Its static factories inflate or wrap that layout through
 * ViewDataBinding's inflateInternal or bind, and the concrete binding for the layout passes the
 * three located views to the constructor.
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
public abstract class ActivityPermissionManagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout infoView;

  @NonNull
  public final LinearLayout locationView;

  @NonNull
  public final LinearLayout micView;

  /**
   * Takes the three containers in the order infoView, locationView, micView. The field count is
   * passed on to ViewDataBinding.
   */
  protected ActivityPermissionManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout infoView, LinearLayout locationView,
      LinearLayout micView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoView = infoView;
    this.locationView = locationView;
    this.micView = micView;
  }

  /**
   * Supplies DataBindingUtil's default component. The root and attachToRoot arguments behave as in
   * LayoutInflater.
   */
  @NonNull
  public static ActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityPermissionManagerBinding>inflateInternal(inflater, R.layout.activity_permission_manager, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the returned root is not attached anywhere.
   */
  @NonNull
  public static ActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityPermissionManagerBinding>inflateInternal(inflater, R.layout.activity_permission_manager, null, false, bindingComponent);
  }

  /**
   * Binds a view already built from activity_permission_manager, so the layout is not inflated a
   * second time.
   */
  public static ActivityPermissionManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityPermissionManagerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast requires a view that came from activity_permission_manager, not from
    // activity_permission.
    return (ActivityPermissionManagerBinding)bind(bindingComponent, view, R.layout.activity_permission_manager);
  }
}
