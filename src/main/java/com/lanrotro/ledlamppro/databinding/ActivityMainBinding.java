/*
 * Gives typed access to the activity_main layout through six views: a ComposeView, a LinearLayout,
 * a RecyclerView, a StateLayout and two TextViews. The inflate overloads that take no component
 * add DataBindingUtil's default. The deprecated overloads call ViewDataBinding.inflateInternal
 * with R.layout.activity_main. The bind overloads narrow an existing binding for an inflated view
 * to this type.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.lanrotro.ledlamppro.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Each of the six view fields is final and non-null, set once in the constructor from the
   * subclass's mapping.
   */
  @NonNull
  public final ComposeView dialogCompose;

  @NonNull
  public final LinearLayout llToast;

  @NonNull
  public final RecyclerView rvHome;

  /**
   * Typed as com.drake.statelayout.StateLayout, so callers get that library's API on this view
   * directly.
   */
  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvPermission;

  /**
   * Parameters are in field-name order; the subclass supplies views from slots 6, 1, 5, 4, 3, 2 to
   * match that order.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView dialogCompose,
      LinearLayout llToast,
      RecyclerView rvHome,
      StateLayout state,
      TextView tvOpen,
      TextView tvPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCompose = dialogCompose;
    this.llToast = llToast;
    this.rvHome = rvHome;
    this.state = state;
    this.tvOpen = tvOpen;
    this.tvPermission = tvPermission;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; root and attachToRoot pass through to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding tied to a view inflated from activity_main, cast to this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
