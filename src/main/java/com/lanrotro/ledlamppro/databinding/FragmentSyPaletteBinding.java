/*
 * Declares the typed view and include fields for the palette layout and the static entry points
 * that produce them. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_sy_palette, and each bind overload ends in the parent's bind with the same id.
 * The forms that take no component supply DataBindingUtil's default component. The concrete
 * subclass fills every field once in its constructor, and the fields stay final afterward.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.RainbowRingPalette;

/**
 * The subclass supplies slot mapping and dirty-flag logic; this type only holds the references and
 * the entry points.
 */
public abstract class FragmentSyPaletteBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRrp;

  /**
   * Nested binding for the percentage include; the subclass invalidates and rebinds it along with
   * this binding.
   */
  @NonNull
  public final IncludeCommonPalettePercentageLayoutBinding include;

  /**
   * includeColorful and includeWarm are two separate instances of the same selector layout's
   * binding, so callers must pick the right field; the type alone does not tell them apart.
   */
  @NonNull
  public final ItemCommonPaletteTopSmallSelectorBinding includeColorful;

  @NonNull
  public final ItemCommonPaletteTopSmallSelectorBinding includeWarm;

  @NonNull
  public final ImageView ivSun;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBrightnessSlideBar;

  @NonNull
  public final LinearLayout llColorful;

  @NonNull
  public final LinearLayout llWarmWhite;

  @NonNull
  public final RelativeLayout rlColdWhite;

  /**
   * rrpColorful and rrpWarm share one view type, and only the field chosen decides which palette a
   * caller changes.
   */
  @NonNull
  public final RainbowRingPalette rrpColorful;

  @NonNull
  public final RainbowRingPalette rrpWarm;

  @NonNull
  public final RecyclerView rvColorBlock;

  @NonNull
  public final SeekBar sbColorfulBrightness;

  @NonNull
  public final SeekBar sbWarmBrightness;

  @NonNull
  public final TextView tvBNum;

  @NonNull
  public final TextView tvBottomNum;

  @NonNull
  public final TextView tvGNum;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRNum;

  @NonNull
  public final TextView tvTopNum;

  /**
   * Stores each argument unchanged. _localFieldCount tells the parent how many observed fields to
   * track; the subclass passes 3, one per include.
   */
  protected FragmentSyPaletteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRrp, IncludeCommonPalettePercentageLayoutBinding include,
      ItemCommonPaletteTopSmallSelectorBinding includeColorful,
      ItemCommonPaletteTopSmallSelectorBinding includeWarm, ImageView ivSun,
      LinearLayout llBottom, LinearLayout llBrightnessSlideBar, LinearLayout llColorful,
      LinearLayout llWarmWhite, RelativeLayout rlColdWhite, RainbowRingPalette rrpColorful,
      RainbowRingPalette rrpWarm, RecyclerView rvColorBlock, SeekBar sbColorfulBrightness,
      SeekBar sbWarmBrightness, TextView tvBNum, TextView tvBottomNum, TextView tvGNum,
      TextView tvNum, TextView tvRNum, TextView tvTopNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRrp = flRrp;
    this.include = include;
    this.includeColorful = includeColorful;
    this.includeWarm = includeWarm;
    this.ivSun = ivSun;
    this.llBottom = llBottom;
    this.llBrightnessSlideBar = llBrightnessSlideBar;
    this.llColorful = llColorful;
    this.llWarmWhite = llWarmWhite;
    this.rlColdWhite = rlColdWhite;
    this.rrpColorful = rrpColorful;
    this.rrpWarm = rrpWarm;
    this.rvColorBlock = rvColorBlock;
    this.sbColorfulBrightness = sbColorfulBrightness;
    this.sbWarmBrightness = sbWarmBrightness;
    this.tvBNum = tvBNum;
    this.tvBottomNum = tvBottomNum;
    this.tvGNum = tvGNum;
    this.tvNum = tvNum;
    this.tvRNum = tvRNum;
    this.tvTopNum = tvTopNum;
  }

  /**
   * Uses the default component; with attachToRoot true the new tree is added to root, otherwise
   * root only supplies layout parameters.
   */
  @NonNull
  public static FragmentSyPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as a plain Object and forwards it unchanged to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentSyPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSyPaletteBinding>inflateInternal(inflater, R.layout.fragment_sy_palette, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the layout root's layout parameters are not resolved
   * against any parent.
   */
  @NonNull
  public static FragmentSyPaletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSyPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSyPaletteBinding>inflateInternal(inflater, R.layout.fragment_sy_palette, null, false, component);
  }

  /**
   * Looks up the binding for an already inflated view of this layout, using the default component.
   */
  public static FragmentSyPaletteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSyPaletteBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSyPaletteBinding)bind(component, view, R.layout.fragment_sy_palette);
  }
}
