/*
 * Declares the typed binding for item_common_palette_color_block, exposing five public final
 * references to the layout's containers, images and a plain View. The protected constructor only
 * stores what the implementing class resolves. The static overloads either inflate the layout with
 * a component, using DataBindingUtil's default when none is given, or attach to an existing view,
 * and each returns this type.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ItemCommonPaletteColorBlockBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final View view;

  /**
   * Arguments are stored in the order received; ItemCommonPaletteColorBlockBindingImpl decides
   * which mapped slot each one comes from.
   */
  protected ItemCommonPaletteColorBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAdd,
      ImageView ivColor,
      RelativeLayout rlAdd,
      RelativeLayout rlItem,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivColor = ivColor;
    this.rlAdd = rlAdd;
    this.rlItem = rlItem;
    this.view = view;
  }

  @NonNull
  public static ItemCommonPaletteColorBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with DataBindingUtil's default component,
    // so both paths end in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonPaletteColorBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonPaletteColorBlockBinding>inflateInternal(inflater, R.layout.item_common_palette_color_block, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonPaletteColorBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonPaletteColorBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the root's layout params from the XML
    // are not applied against a parent.
    return ViewDataBinding.<ItemCommonPaletteColorBlockBinding>inflateInternal(inflater, R.layout.item_common_palette_color_block, null, false, component);
  }

  public static ItemCommonPaletteColorBlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonPaletteColorBlockBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommonPaletteColorBlockBinding)bind(component, view, R.layout.item_common_palette_color_block);
  }
}
