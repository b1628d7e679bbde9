/*
 * Declares the typed view handles for the alpha percentage bar layout and the static ways to
 * obtain them, either by inflating the layout fresh or by binding an already-inflated view. There
 * are five choices, from zero to one hundred percent. Each has a ShadowLayout, a label TextView
 * and a selection ImageView, all beneath the root LinearLayout. Construction is left to
 * IncludeAlphaPalettePercentageLayoutBindingImpl, which resolves the views and passes them to the
 * constructor.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.lanrotro.ledlamppro.R;

public abstract class IncludeAlphaPalettePercentageLayoutBinding extends ViewDataBinding {
  /**
   * Root view of the layout; every other handle lies beneath it.
   */
  @NonNull
  public final LinearLayout llPercentage;

  /**
   * Each of the five ShadowLayout fields holds the option for the percentage in its name.
   */
  @NonNull
  public final ShadowLayout sdlFiftyPercent;

  @NonNull
  public final ShadowLayout sdlOneHundredPercent;

  @NonNull
  public final ShadowLayout sdlSeventyFivePercent;

  @NonNull
  public final ShadowLayout sdlTwentyFivePercent;

  @NonNull
  public final ShadowLayout sdlZeroPercent;

  /**
   * In layout order, select1 follows the zero-percent label and each later select follows the next
   * step, so select5 sits with one hundred percent.
   */
  @NonNull
  public final ImageView select1;

  @NonNull
  public final ImageView select2;

  @NonNull
  public final ImageView select3;

  @NonNull
  public final ImageView select4;

  @NonNull
  public final ImageView select5;

  /**
   * Label of each percentage option.
   */
  @NonNull
  public final TextView tvFiftyPercent;

  @NonNull
  public final TextView tvOneHundredPercent;

  @NonNull
  public final TextView tvSeventyFivePercent;

  @NonNull
  public final TextView tvTwentyFivePercent;

  @NonNull
  public final TextView tvZeroPercent;

  /**
   * Stores the views handed in by the subclass in final fields. _localFieldCount tells the base
   * how many observable fields to track, and the subclass passes 0.
   */
  protected IncludeAlphaPalettePercentageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llPercentage, ShadowLayout sdlFiftyPercent,
      ShadowLayout sdlOneHundredPercent, ShadowLayout sdlSeventyFivePercent,
      ShadowLayout sdlTwentyFivePercent, ShadowLayout sdlZeroPercent, ImageView select1,
      ImageView select2, ImageView select3, ImageView select4, ImageView select5,
      TextView tvFiftyPercent, TextView tvOneHundredPercent, TextView tvSeventyFivePercent,
      TextView tvTwentyFivePercent, TextView tvZeroPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPercentage = llPercentage;
    this.sdlFiftyPercent = sdlFiftyPercent;
    this.sdlOneHundredPercent = sdlOneHundredPercent;
    this.sdlSeventyFivePercent = sdlSeventyFivePercent;
    this.sdlTwentyFivePercent = sdlTwentyFivePercent;
    this.sdlZeroPercent = sdlZeroPercent;
    this.select1 = select1;
    this.select2 = select2;
    this.select3 = select3;
    this.select4 = select4;
    this.select5 = select5;
    this.tvFiftyPercent = tvFiftyPercent;
    this.tvOneHundredPercent = tvOneHundredPercent;
    this.tvSeventyFivePercent = tvSeventyFivePercent;
    this.tvTwentyFivePercent = tvTwentyFivePercent;
    this.tvZeroPercent = tvZeroPercent;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the new views are added to
   * root.
   */
  @NonNull
  public static IncludeAlphaPalettePercentageLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeAlphaPalettePercentageLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.include_alpha_palette_percentage_layout and returns the
    // binding created for it.
    return ViewDataBinding.<IncludeAlphaPalettePercentageLayoutBinding>inflateInternal(inflater, R.layout.include_alpha_palette_percentage_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeAlphaPalettePercentageLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is attached nowhere and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeAlphaPalettePercentageLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IncludeAlphaPalettePercentageLayoutBinding>inflateInternal(inflater, R.layout.include_alpha_palette_percentage_layout, null, false, component);
  }

  @NonNull
  public static IncludeAlphaPalettePercentageLayoutBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeAlphaPalettePercentageLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the base bind is cast to this type, so the view must come from this layout.
    return (IncludeAlphaPalettePercentageLayoutBinding)bind(component, view, R.layout.include_alpha_palette_percentage_layout);
  }
}
