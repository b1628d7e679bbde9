/*
 * Inflates or wraps R.layout.item_common_fragment_warm and exposes its background image, item
 * container, ShadowLayout and text view, plus one bindable WarmModel kept in mM. setM is abstract;
 * the subclass ViewDataBinding returns for this layout stores the model and binds its warm name
 * into tvMic. getM reads back the last model set. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to deprecated overloads that pass the layout id.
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
import com.lanrotro.ledlamppro.model.WarmModel;

public abstract class ItemCommonFragmentWarmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout rlItem;

  /**
   * ShadowLayout comes from the com.lihang library and is the root view of this layout.
   */
  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final TextView tvMic;

  /**
   * Null until setM runs; getM hands back the same reference, null included.
   */
  @Bindable
  protected WarmModel mM;

  protected ItemCommonFragmentWarmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, RelativeLayout rlItem, ShadowLayout shadow,
      TextView tvMic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.rlItem = rlItem;
    this.shadow = shadow;
    this.tvMic = tvMic;
  }

  /**
   * Accepts null, in which case the text view gets no name.
   */
  public abstract void setM(@Nullable WarmModel M);

  @Nullable
  public WarmModel getM() {
    return mM;
  }

  @NonNull
  public static ItemCommonFragmentWarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonFragmentWarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonFragmentWarmBinding>inflateInternal(inflater, R.layout.item_common_fragment_warm, root, attachToRoot, component);
  }

  /**
   * No parent is supplied, so the root is returned detached and without parent layout parameters.
   */
  @NonNull
  public static ItemCommonFragmentWarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonFragmentWarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommonFragmentWarmBinding>inflateInternal(inflater, R.layout.item_common_fragment_warm, null, false, component);
  }

  public static ItemCommonFragmentWarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonFragmentWarmBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommonFragmentWarmBinding)bind(component, view, R.layout.item_common_fragment_warm);
  }
}
