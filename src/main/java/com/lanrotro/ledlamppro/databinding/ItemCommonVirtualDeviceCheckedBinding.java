/*
 * Declares the typed binding for item_common_virtual_device_checked, exposing five views and one
 * bindable variable, a CommonVirtualCheckModel held in mM. Callers set the model with setM, whose
 * implementation in ItemCommonVirtualDeviceCheckedBindingImpl observes it and schedules a pass
 * that fills tvName and ivCheck. getM returns whatever was last set, or null before that. The
 * static inflate and bind overloads create or attach the binding for this layout, and overloads
 * lacking a component use DataBindingUtil's default one.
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
import com.lanrotro.ledlamppro.model.CommonVirtualCheckModel;

public abstract class ItemCommonVirtualDeviceCheckedBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout itemCheck;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivSingle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  @Bindable
  protected CommonVirtualCheckModel mM;

  protected ItemCommonVirtualDeviceCheckedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemCheck,
      ImageView ivCheck,
      ImageView ivSingle,
      TextView tvName,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCheck = itemCheck;
    this.ivCheck = ivCheck;
    this.ivSingle = ivSingle;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  /**
   * Abstract because setting the model must also register change observation and mark the binding
   * dirty, which the implementing class does.
   */
  public abstract void setM(@Nullable CommonVirtualCheckModel M);

  @Nullable
  public CommonVirtualCheckModel getM() {
    return mM;
  }

  @NonNull
  public static ItemCommonVirtualDeviceCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonVirtualDeviceCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonVirtualDeviceCheckedBinding>inflateInternal(inflater, R.layout.item_common_virtual_device_checked, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonVirtualDeviceCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonVirtualDeviceCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation; the caller adds the returned root to a parent.
    return ViewDataBinding.<ItemCommonVirtualDeviceCheckedBinding>inflateInternal(inflater, R.layout.item_common_virtual_device_checked, null, false, component);
  }

  public static ItemCommonVirtualDeviceCheckedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonVirtualDeviceCheckedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommonVirtualDeviceCheckedBinding)bind(component, view, R.layout.item_common_virtual_device_checked);
  }
}
