/*
 * Declares the typed holder for the item_common_fragment_internal_scene layout. It holds four view
 * handles and one bindable CommonInternalSceneModel slot, with static factories that either
 * inflate the layout or wrap a view already inflated from it. A subclass supplies setM and the
 * refresh logic. Callers obtain an instance through inflate or bind, then call setM to push a
 * model. Overloads without a component pass DataBindingUtil's default component, so every path
 * ends in a ViewDataBinding helper keyed by the layout resource.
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
import com.lanrotro.ledlamppro.model.CommonInternalSceneModel;

public abstract class ItemCommonFragmentInternalSceneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final TextView tvMic;

  /**
   * Model shown by the row. It is null until setM runs, and getM hands back this same reference.
   */
  @Bindable
  protected CommonInternalSceneModel mM;

  /**
   * The local field count goes straight to ViewDataBinding, which sizes its table of observed
   * objects from it.
   */
  protected ItemCommonFragmentInternalSceneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, RelativeLayout rlItem, ShadowLayout shadow,
      TextView tvMic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.rlItem = rlItem;
    this.shadow = shadow;
    this.tvMic = tvMic;
  }

  public abstract void setM(@Nullable CommonInternalSceneModel m);

  @Nullable
  public CommonInternalSceneModel getM() {
    return mM;
  }

  @NonNull
  public static ItemCommonFragmentInternalSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonFragmentInternalSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only lends layout parameters; with true the new view is
    // also added to it.
    return ViewDataBinding.<ItemCommonFragmentInternalSceneBinding>inflateInternal(inflater, R.layout.item_common_fragment_internal_scene, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonFragmentInternalSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonFragmentInternalSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is built detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ItemCommonFragmentInternalSceneBinding>inflateInternal(inflater, R.layout.item_common_fragment_internal_scene, null, false, component);
  }

  public static ItemCommonFragmentInternalSceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonFragmentInternalSceneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view instead of inflating one; the layout id selects which concrete
    // binding is built for it.
    return (ItemCommonFragmentInternalSceneBinding)bind(component, view, R.layout.item_common_fragment_internal_scene);
  }
}
