/*
 * Holds typed references to the views of include_common_palette_percentage_layout: one
 * LinearLayout container plus five ShadowLayout and TextView pairs, named for zero, twenty-five,
 * fifty, seventy-five and one hundred percent. The static factories inflate the layout or wrap an
 * existing view, always with this layout's resource id. The subclass supplies the views to the
 * constructor, which assigns them in parameter order.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.lanrotro.ledlamppro.R;

public abstract class IncludeCommonPalettePercentageLayoutBinding extends ViewDataBinding {
  public final LinearLayout llPercentage;
  /**
   * Each ShadowLayout field pairs with the TextView of the same percentage; the subclass takes
   * each pair from adjacent slots, such as 5 and 6 for fifty percent.
   */
  public final ShadowLayout sdlFiftyPercent;
  public final ShadowLayout sdlOneHundredPercent;
  public final ShadowLayout sdlSeventyFivePercent;
  public final ShadowLayout sdlTwentyFivePercent;
  public final ShadowLayout sdlZeroPercent;
  public final TextView tvFiftyPercent;
  public final TextView tvOneHundredPercent;
  public final TextView tvSeventyFivePercent;
  public final TextView tvTwentyFivePercent;
  public final TextView tvZeroPercent;

  /**
   * Parameters are grouped by type and ordered alphabetically by field name, not by percentage, so
   * sdlFiftyPercent comes before sdlOneHundredPercent and sdlZeroPercent comes last; anyone
   * passing views by position must follow this order.
   */
  protected IncludeCommonPalettePercentageLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llPercentage, ShadowLayout sdlFiftyPercent, ShadowLayout sdlOneHundredPercent, ShadowLayout sdlSeventyFivePercent, ShadowLayout sdlTwentyFivePercent, ShadowLayout sdlZeroPercent, TextView tvFiftyPercent, TextView tvOneHundredPercent, TextView tvSeventyFivePercent, TextView tvTwentyFivePercent, TextView tvZeroPercent) {
    super(bindingComponent, root, localFieldCount);
    this.llPercentage = llPercentage;
    this.sdlFiftyPercent = sdlFiftyPercent;
    this.sdlOneHundredPercent = sdlOneHundredPercent;
    this.sdlSeventyFivePercent = sdlSeventyFivePercent;
    this.sdlTwentyFivePercent = sdlTwentyFivePercent;
    this.sdlZeroPercent = sdlZeroPercent;
    this.tvFiftyPercent = tvFiftyPercent;
    this.tvOneHundredPercent = tvOneHundredPercent;
    this.tvSeventyFivePercent = tvSeventyFivePercent;
    this.tvTwentyFivePercent = tvTwentyFivePercent;
    this.tvZeroPercent = tvZeroPercent;
  }

  /**
   * Default-component variant; the inflated view is attached to root only when attachToRoot is
   * true.
   */
  public static IncludeCommonPalettePercentageLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCommonPalettePercentageLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return (IncludeCommonPalettePercentageLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_common_palette_percentage_layout, root, attachToRoot, component);
  }

  /**
   * Detached inflation with no parent; the caller is responsible for adding getRoot() to a
   * hierarchy.
   */
  public static IncludeCommonPalettePercentageLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCommonPalettePercentageLayoutBinding inflate(LayoutInflater inflater, Object component) {
    return (IncludeCommonPalettePercentageLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_common_palette_percentage_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the result is cast to this class.
   */
  public static IncludeCommonPalettePercentageLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCommonPalettePercentageLayoutBinding bind(View view, Object component) {
    return (IncludeCommonPalettePercentageLayoutBinding) bind(component, view, R.layout.include_common_palette_percentage_layout);
  }
}
