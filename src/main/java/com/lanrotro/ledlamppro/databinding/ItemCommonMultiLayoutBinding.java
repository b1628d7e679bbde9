/*
 * Declares the typed holder for the item_common_multi_layout row. It exposes a check ImageView,
 * its RelativeLayout, a name TextView, a divider-like View and one bindable CommonMultipleModel.
 * Instances come from static inflate or bind factories. An implementing subclass supplies setM and
 * the refresh step. Overloads that take no component use DataBindingUtil's default one, and all
 * paths resolve through ViewDataBinding using this layout's resource id.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.model.CommonMultipleModel;

public abstract class ItemCommonMultiLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  /**
   * Bound model; remains null until setM assigns it, and getM returns it as is.
   */
  @Bindable
  protected CommonMultipleModel mM;

  /**
   * Only stores the located views; the field count is passed up for the observer table.
   */
  protected ItemCommonMultiLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck, RelativeLayout rlCheck, TextView tvName,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.rlCheck = rlCheck;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  public abstract void setM(@Nullable CommonMultipleModel m);

  @Nullable
  public CommonMultipleModel getM() {
    return mM;
  }

  @NonNull
  public static ItemCommonMultiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonMultiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true inserts the row into root; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<ItemCommonMultiLayoutBinding>inflateInternal(inflater, R.layout.item_common_multi_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonMultiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonMultiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the row is inflated detached.
    return ViewDataBinding.<ItemCommonMultiLayoutBinding>inflateInternal(inflater, R.layout.item_common_multi_layout, null, false, component);
  }

  public static ItemCommonMultiLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonMultiLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an already inflated view; the layout id chooses the concrete class.
    return (ItemCommonMultiLayoutBinding)bind(component, view, R.layout.item_common_multi_layout);
  }
}
