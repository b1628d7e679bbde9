/*
 * Declares the typed binding for item_common_palette_top_small_selector, exposing its root
 * RelativeLayout, an ImageView, a ShadowLayout and two plain Views as public final fields. Code
 * holding an instance reaches those views directly after inflating the layout through a static
 * inflate overload or wrapping an inflated view with bind. Overloads without a component parameter
 * pass DataBindingUtil's default component to the deprecated ones, which do the work through
 * inflateInternal or the framework's bind.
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
import com.lihang.ShadowLayout;

public abstract class ItemCommonPaletteTopSmallSelectorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout rlBlock;

  @NonNull
  public final ShadowLayout sdlBlock;

  @NonNull
  public final View vInner;

  @NonNull
  public final View vOuter;

  /**
   * Only assigns the references. Which of vInner and vOuter is which comes from the id mapping in
   * ItemCommonPaletteTopSmallSelectorBindingImpl, so the two same-typed View parameters must not
   * be swapped.
   */
  protected ItemCommonPaletteTopSmallSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv,
      RelativeLayout rlBlock,
      ShadowLayout sdlBlock,
      View vInner,
      View vOuter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.rlBlock = rlBlock;
    this.sdlBlock = sdlBlock;
    this.vInner = vInner;
    this.vOuter = vOuter;
  }

  @NonNull
  public static ItemCommonPaletteTopSmallSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonPaletteTopSmallSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight to inflation: with attachToRoot true the new view is
    // added to root, and with false root only supplies layout params.
    return ViewDataBinding.<ItemCommonPaletteTopSmallSelectorBinding>inflateInternal(inflater, R.layout.item_common_palette_top_small_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonPaletteTopSmallSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonPaletteTopSmallSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommonPaletteTopSmallSelectorBinding>inflateInternal(inflater, R.layout.item_common_palette_top_small_selector, null, false, component);
  }

  public static ItemCommonPaletteTopSmallSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonPaletteTopSmallSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommonPaletteTopSmallSelectorBinding)bind(component, view, R.layout.item_common_palette_top_small_selector);
  }
}
