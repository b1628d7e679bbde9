/*
 * Declares the typed view fields of the include_common_main_linear_item layout: a RelativeLayout
 * row, a FrameLayout, four image views, two text views and a plain View. It also provides the
 * standard inflate and bind factories that load or wrap that layout by its resource id. A subclass
 * passes in the located views, and the constructor stores each one in a public final field that
 * callers read directly.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class IncludeCommonMainLinearItemBinding extends ViewDataBinding {
  public final FrameLayout flImg;
  public final ImageView ivConnect;
  public final ImageView ivPath;
  public final ImageView ivSingle;
  public final ImageView ivSwitch;
  public final RelativeLayout rlItem;
  public final TextView tvName;
  public final TextView tvSize;
  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  public final View viewLine;

  /**
   * Only stores references; localFieldCount goes to ViewDataBinding unchanged.
   */
  protected IncludeCommonMainLinearItemBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flImg, ImageView ivConnect, ImageView ivPath, ImageView ivSingle, ImageView ivSwitch, RelativeLayout rlItem, TextView tvName, TextView tvSize, View viewLine) {
    super(bindingComponent, root, localFieldCount);
    this.flImg = flImg;
    this.ivConnect = ivConnect;
    this.ivPath = ivPath;
    this.ivSingle = ivSingle;
    this.ivSwitch = ivSwitch;
    this.rlItem = rlItem;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.viewLine = viewLine;
  }

  /**
   * Delegates to the deprecated overload with the default binding component; both paths end in
   * inflateInternal with this layout's id.
   */
  public static IncludeCommonMainLinearItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCommonMainLinearItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return (IncludeCommonMainLinearItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_common_main_linear_item, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the new hierarchy stays detached until the caller adds
   * getRoot().
   */
  public static IncludeCommonMainLinearItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCommonMainLinearItemBinding inflate(LayoutInflater inflater, Object component) {
    return (IncludeCommonMainLinearItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_common_main_linear_item, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating one; the result is cast to this class.
   */
  public static IncludeCommonMainLinearItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCommonMainLinearItemBinding bind(View view, Object component) {
    return (IncludeCommonMainLinearItemBinding) bind(component, view, R.layout.include_common_main_linear_item);
  }
}
