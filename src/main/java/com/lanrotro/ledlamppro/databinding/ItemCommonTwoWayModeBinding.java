/*
 * Defines the binding for the item_common_two_way_mode layout. It holds the four views the layout
 * exposes and a nullable TwoWayModel variable. The concrete subclass supplies setM and the binding
 * logic. Every inflate overload funnels into ViewDataBinding.inflateInternal with the same layout
 * id, using the default binding component when none is given. The bind overloads wrap a view that
 * was already inflated.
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

import com.lihang.ShadowLayout;
import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.model.TwoWayModel;

public abstract class ItemCommonTwoWayModeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final TextView tvMic;

  /**
   * Written only through the subclass's setM, so getM returns null until a model is set.
   */
  @Bindable
  protected TwoWayModel mM;

  /**
   * The view arguments must already be resolved from the inflated hierarchy. _localFieldCount
   * tells ViewDataBinding how many observable fields to track.
   */
  protected ItemCommonTwoWayModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, RelativeLayout rlItem, ShadowLayout shadow, TextView tvMic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.rlItem = rlItem;
    this.shadow = shadow;
    this.tvMic = tvMic;
  }

  public abstract void setM(@Nullable TwoWayModel m);

  @Nullable
  public TwoWayModel getM() {
    return mM;
  }

  @NonNull
  public static ItemCommonTwoWayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with the default component that DataBindingUtil
    // holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonTwoWayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemCommonTwoWayModeBinding>inflateInternal(inflater, R.layout.item_common_two_way_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonTwoWayModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonTwoWayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is created detached and without a parent's layout
    // parameters.
    return ViewDataBinding.<ItemCommonTwoWayModeBinding>inflateInternal(inflater, R.layout.item_common_two_way_mode, null, false, component);
  }

  public static ItemCommonTwoWayModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonTwoWayModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if view was inflated from item_common_two_way_mode.
    return (ItemCommonTwoWayModeBinding)bind(component, view, R.layout.item_common_two_way_mode);
  }
}
