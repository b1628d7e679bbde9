/*
 * Typed view holder for the activity_add_group layout. It exposes its RecyclerView as rvGroup and
 * provides static inflate and bind factories. The non-deprecated overloads supply
 * DataBindingUtil's default component and forward to the deprecated ones, which call
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_add_group.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityAddGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGroup;

  /**
   * Called by ActivityAddGroupBindingImpl once the RecyclerView has been located in the inflated
   * tree. That caller passes zero for _localFieldCount because no fields are observed.
   */
  protected ActivityAddGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGroup = rvGroup;
  }

  @NonNull
  public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddGroupBinding>inflateInternal(inflater, R.layout.activity_add_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is not attached, and the caller must place
    // it in a hierarchy.
    return ViewDataBinding.<ActivityAddGroupBinding>inflateInternal(inflater, R.layout.activity_add_group, null, false, component);
  }

  public static ActivityAddGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_add_group rather than inflating a new one.
    return (ActivityAddGroupBinding)bind(component, view, R.layout.activity_add_group);
  }
}
