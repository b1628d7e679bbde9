/*
 * Inflates or wraps R.layout.item_common_fragment_scene_diy_add and exposes its ImageView ivAdd
 * and LinearLayout llAdd. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those hand the layout id to
 * ViewDataBinding to build the binding. With no bindable variables, any listener or image on these
 * views is set by the caller after inflation.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ItemCommonFragmentSceneDiyAddBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llAdd;

  /**
   * Receives the two views already located in the inflated tree and keeps them in final fields;
   * the local field count goes to the base class unchanged.
   */
  protected ItemCommonFragmentSceneDiyAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAdd, LinearLayout llAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.llAdd = llAdd;
  }

  /**
   * attachToRoot true adds the new view under root at once; false returns it detached while still
   * using root for layout parameters.
   */
  @NonNull
  public static ItemCommonFragmentSceneDiyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonFragmentSceneDiyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonFragmentSceneDiyAddBinding>inflateInternal(inflater, R.layout.item_common_fragment_scene_diy_add, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonFragmentSceneDiyAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonFragmentSceneDiyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommonFragmentSceneDiyAddBinding>inflateInternal(inflater, R.layout.item_common_fragment_scene_diy_add, null, false, component);
  }

  /**
   * Binds an existing view rather than inflating a new one.
   */
  public static ItemCommonFragmentSceneDiyAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonFragmentSceneDiyAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCommonFragmentSceneDiyAddBinding)bind(component, view, R.layout.item_common_fragment_scene_diy_add);
  }
}
