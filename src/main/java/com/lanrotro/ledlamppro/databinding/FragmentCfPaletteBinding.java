/*
 * Holds typed references into the palette-fragment layout: three included bindings (one percentage
 * layout and two top-selector items), two RainbowRingPalette views, a RecyclerView, two SeekBars,
 * several number labels and containers. A concrete subclass fills every field through the
 * protected constructor. The static inflate and bind overloads reach inflateInternal or bind with
 * R.layout.fragment_cf_palette, and the ones without a component argument use DataBindingUtil's
 * default component.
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

public abstract class FragmentCfPaletteBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRrp;

  @NonNull
  public final IncludeCommonPalettePercentageLayoutBinding include;

  /**
   * includeColorful and includeWarm have the same binding type, so which one is which depends only
   * on the slot the subclass passes for each.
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
   * Many parameters share a type (two selector bindings, two palettes, two SeekBars, six
   * TextViews), so a swapped argument would still compile but wire the wrong view to a field.
   */
  protected FragmentCfPaletteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRrp, IncludeCommonPalettePercentageLayoutBinding include,
      ItemCommonPaletteTopSmallSelectorBinding includeColorful,
      ItemCommonPaletteTopSmallSelectorBinding includeWarm, ImageView ivSun, LinearLayout llBottom,
      LinearLayout llBrightnessSlideBar, LinearLayout llColorful, LinearLayout llWarmWhite,
      RelativeLayout rlColdWhite, RainbowRingPalette rrpColorful, RainbowRingPalette rrpWarm,
      RecyclerView rvColorBlock, SeekBar sbColorfulBrightness, SeekBar sbWarmBrightness,
      TextView tvBNum, TextView tvBottomNum, TextView tvGNum, TextView tvNum, TextView tvRNum,
      TextView tvTopNum) {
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

  @NonNull
  public static FragmentCfPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the global default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCfPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and does not receive the
    // inflated view.
    return ViewDataBinding.<FragmentCfPaletteBinding>inflateInternal(inflater, R.layout.fragment_cf_palette, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCfPaletteBinding inflate(@NonNull LayoutInflater inflater) {
    // The version with no parent inflates detached, with no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCfPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag give a detached root view.
    return ViewDataBinding.<FragmentCfPaletteBinding>inflateInternal(inflater, R.layout.fragment_cf_palette, null, false, component);
  }

  public static FragmentCfPaletteBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_cf_palette, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCfPaletteBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this layout's type.
    return (FragmentCfPaletteBinding)bind(component, view, R.layout.fragment_cf_palette);
  }
}
