/*
 * Declares the data-binding type for the item_common_effect_carousel row and exposes its eight
 * views as final fields, one of them a GradientCircleView and another a CardView. No model field
 * is declared, so these views make up the whole public surface. Creation goes through the static
 * inflate and bind overloads, which all end in ViewDataBinding with the
 * item_common_effect_carousel layout id.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.GradientCircleView;

public abstract class ItemCommonEffectCarouselBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvTime;

  @NonNull
  public final FrameLayout flCarousel;

  @NonNull
  public final GradientCircleView ivCarouselGradient;

  @NonNull
  public final ImageView ivCarouselImage;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final TextView tvCarouselName;

  @NonNull
  public final TextView tvCarouselTime;

  /**
   * Views are matched by position, so the subclass must pass them in exactly this order; the three
   * ImageView and two TextView parameters would swap silently if misordered.
   */
  protected ItemCommonEffectCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvTime,
      FrameLayout flCarousel,
      GradientCircleView ivCarouselGradient,
      ImageView ivCarouselImage,
      ImageView ivDelete,
      ImageView ivSort,
      TextView tvCarouselName,
      TextView tvCarouselTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvTime = cvTime;
    this.flCarousel = flCarousel;
    this.ivCarouselGradient = ivCarouselGradient;
    this.ivCarouselImage = ivCarouselImage;
    this.ivDelete = ivDelete;
    this.ivSort = ivSort;
    this.tvCarouselName = tvCarouselName;
    this.tvCarouselTime = tvCarouselTime;
  }

  @NonNull
  public static ItemCommonEffectCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonEffectCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the row, and attachToRoot decides whether the row is added
    // to it.
    return ViewDataBinding.<ItemCommonEffectCarouselBinding>inflateInternal(inflater, R.layout.item_common_effect_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonEffectCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonEffectCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, so the row gets no layout params until a container
    // adds it.
    return ViewDataBinding.<ItemCommonEffectCarouselBinding>inflateInternal(inflater, R.layout.item_common_effect_carousel, null, false, component);
  }

  public static ItemCommonEffectCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonEffectCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an item_common_effect_carousel inflation.
    return (ItemCommonEffectCarouselBinding)bind(component, view, R.layout.item_common_effect_carousel);
  }
}
