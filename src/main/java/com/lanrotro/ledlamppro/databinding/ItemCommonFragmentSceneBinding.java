/*
 * Declares the typed holder for the item_common_fragment_scene layout. It holds five view handles,
 * two of them ImageViews, and one bindable CommonSceneModel slot. Static inflate and bind
 * factories produce instances, and a subclass implements setM and the view refresh. Overloads
 * without a component substitute DataBindingUtil's default component. Every path then reaches a
 * ViewDataBinding helper keyed by this layout's resource id, so the layout and the concrete
 * subclass must match.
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
import com.lanrotro.ledlamppro.model.CommonSceneModel;

public abstract class ItemCommonFragmentSceneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final TextView tvMic;

  /**
   * Current model; null until setM is called, and getM returns it unchanged.
   */
  @Bindable
  protected CommonSceneModel mM;

  /**
   * Views arrive already located by the subclass; this constructor only stores them and forwards
   * the field count.
   */
  protected ItemCommonFragmentSceneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, ImageView ivImg, RelativeLayout rlItem,
      ShadowLayout shadow, TextView tvMic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivImg = ivImg;
    this.rlItem = rlItem;
    this.shadow = shadow;
    this.tvMic = tvMic;
  }

  public abstract void setM(@Nullable CommonSceneModel m);

  @Nullable
  public CommonSceneModel getM() {
    return mM;
  }

  @NonNull
  public static ItemCommonFragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonFragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return ViewDataBinding.<ItemCommonFragmentSceneBinding>inflateInternal(inflater, R.layout.item_common_fragment_scene, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonFragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonFragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<ItemCommonFragmentSceneBinding>inflateInternal(inflater, R.layout.item_common_fragment_scene, null, false, component);
  }

  public static ItemCommonFragmentSceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonFragmentSceneBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which concrete binding to create for the given view.
    return (ItemCommonFragmentSceneBinding)bind(component, view, R.layout.item_common_fragment_scene);
  }
}
