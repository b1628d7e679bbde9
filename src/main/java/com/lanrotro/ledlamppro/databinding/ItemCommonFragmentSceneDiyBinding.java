/*
 * Inflates or wraps R.layout.item_common_fragment_scene_diy and exposes its image, item container,
 * text and selection views, plus one bindable CommonSceneDIYModel held in mM. setM is abstract, so
 * the subclass that ViewDataBinding returns for this layout stores the model and refreshes the
 * views. getM reads back what was last set. The inflate and bind overloads without a component
 * forward DataBindingUtil.getDefaultComponent() to deprecated overloads that pass the layout id to
 * ViewDataBinding.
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
import com.lanrotro.ledlamppro.model.CommonSceneDIYModel;

public abstract class ItemCommonFragmentSceneDiyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvMic;

  @NonNull
  public final View viewSelect;

  /**
   * Null until setM is called; getM returns whatever was last passed in, null included.
   */
  @Bindable
  protected CommonSceneDIYModel mM;

  protected ItemCommonFragmentSceneDiyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView img, RelativeLayout rlItem, TextView tvMic, View viewSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.rlItem = rlItem;
    this.tvMic = tvMic;
    this.viewSelect = viewSelect;
  }

  /**
   * Null is accepted and leads to the text view being bound with no name.
   */
  public abstract void setM(@Nullable CommonSceneDIYModel M);

  @Nullable
  public CommonSceneDIYModel getM() {
    return mM;
  }

  /**
   * The returned binding has no model yet; call setM to have a scene name shown in tvMic.
   */
  @NonNull
  public static ItemCommonFragmentSceneDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonFragmentSceneDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonFragmentSceneDiyBinding>inflateInternal(inflater, R.layout.item_common_fragment_scene_diy, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonFragmentSceneDiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonFragmentSceneDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommonFragmentSceneDiyBinding>inflateInternal(inflater, R.layout.item_common_fragment_scene_diy, null, false, component);
  }

  public static ItemCommonFragmentSceneDiyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonFragmentSceneDiyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCommonFragmentSceneDiyBinding)bind(component, view, R.layout.item_common_fragment_scene_diy);
  }
}
