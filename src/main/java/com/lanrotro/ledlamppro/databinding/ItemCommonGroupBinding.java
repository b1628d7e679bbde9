/*
 * Inflates or wraps R.layout.item_common_group and exposes four views: the LinearLayout llEdit, a
 * SwipeMenuLayout from the swipemenulib library, and two ImageViews named tvDelete and tvEdit.
 * Overloads without a component forward DataBindingUtil.getDefaultComponent() to deprecated ones
 * that pass the layout id to ViewDataBinding. No variables are bound, so click handling on these
 * views is wired by the caller.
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

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.lanrotro.ledlamppro.R;

public abstract class ItemCommonGroupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final SwipeMenuLayout swipeMenu;

  /**
   * Typed as ImageView despite the tv prefix, so use image calls on it rather than text calls; the
   * same holds for tvEdit.
   */
  @NonNull
  public final ImageView tvDelete;

  @NonNull
  public final ImageView tvEdit;

  /**
   * Stores the already located views in final fields after the base constructor has received the
   * root and the field count.
   */
  protected ItemCommonGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEdit, SwipeMenuLayout swipeMenu, ImageView tvDelete, ImageView tvEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEdit = llEdit;
    this.swipeMenu = swipeMenu;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
  }

  @NonNull
  public static ItemCommonGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonGroupBinding>inflateInternal(inflater, R.layout.item_common_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommonGroupBinding>inflateInternal(inflater, R.layout.item_common_group, null, false, component);
  }

  /**
   * Use for a view already inflated from this layout.
   */
  public static ItemCommonGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommonGroupBinding)bind(component, view, R.layout.item_common_group);
  }
}
