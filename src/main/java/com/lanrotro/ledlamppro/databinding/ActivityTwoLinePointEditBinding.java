/*
 * Exposes the single ComposeView of the activity_two_line_point_edit layout, cvContent, as a typed
 * field. Every inflate and bind overload routes to ViewDataBinding.inflateInternal or bind with
 * this layout id. Those calls return the concrete subclass registered for the layout, which passes
 * cvContent to the protected constructor. Overloads without a component use DataBindingUtil's
 * default one, and the overloads taking a component are deprecated.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityTwoLinePointEditBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView cvContent;

  /**
   * The super call records the root and the observed-field count before cvContent is assigned, and
   * the field cannot change afterwards.
   */
  protected ActivityTwoLinePointEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView cvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContent = cvContent;
  }

  @NonNull
  public static ActivityTwoLinePointEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot pass through unchanged; with attachToRoot false, root only supplies
    // layout params for the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActivityTwoLinePointEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is typed as Object here but is handed through to inflateInternal as
    // is, together with the fixed layout id.
    return ViewDataBinding.<ActivityTwoLinePointEditBinding>inflateInternal(inflater, R.layout.activity_two_line_point_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTwoLinePointEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} or {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActivityTwoLinePointEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and with attachToRoot false, so the caller gets a detached root,
    // for example to pass to setContentView.
    return ViewDataBinding.<ActivityTwoLinePointEditBinding>inflateInternal(inflater, R.layout.activity_two_line_point_edit, null, false, component);
  }

  @NonNull
  public static ActivityTwoLinePointEditBinding bind(@NonNull View view) {
    // Binds a view tree that already exists, using the default component, instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} or {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActivityTwoLinePointEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from activity_two_line_point_edit, because the
    // binding class is chosen by that layout id.
    return (ActivityTwoLinePointEditBinding)bind(component, view, R.layout.activity_two_line_point_edit);
  }
}
