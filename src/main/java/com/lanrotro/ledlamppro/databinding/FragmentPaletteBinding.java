/*
 * Gives typed access to the views of the fragment_palette layout. These are three included
 * percentage sub-layouts, three RainbowRingPalette views, five LinearLayout containers, four
 * TextViews, a SeekBar with an ImageView, and three ShadowLayout views. All twenty fields are
 * final and set once by the protected constructor, which FragmentPaletteBindingImpl calls with
 * views taken from its binding array. The static inflate and bind overloads pass the layout id to
 * ViewDataBinding, and the shorter forms supply DataBindingUtil.getDefaultComponent().
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.RainbowRingPalette;

public abstract class FragmentPaletteBinding extends ViewDataBinding {
  /**
   * Each include is a separate child binding with its own view tree, even though all three share
   * one type; FragmentPaletteBindingImpl forwards invalidation, pending checks, lifecycle owner
   * and execution to each of them.
   */
  @NonNull
  public final IncludeCommonPalettePercentageLayoutBinding includeCodeWhite;

  @NonNull
  public final IncludeCommonPalettePercentageLayoutBinding includeWarmWhite;

  @NonNull
  public final IncludeCommonPalettePercentageLayoutBinding includeWarmYellow;

  @NonNull
  public final ImageView ivSun;

  @NonNull
  public final LinearLayout llBottomScenes;

  @NonNull
  public final LinearLayout llBrightnessSlideBar;

  @NonNull
  public final LinearLayout llColdWhite;

  @NonNull
  public final LinearLayout llWarmWhite;

  @NonNull
  public final LinearLayout llWarmYellow;

  /**
   * The three ring palettes are distinct views matched by id, not by position, so swapping them in
   * the layout keeps each field on its own view.
   */
  @NonNull
  public final RainbowRingPalette rrpColdWhite;

  @NonNull
  public final RainbowRingPalette rrpWarmWhite;

  @NonNull
  public final RainbowRingPalette rrpWarmYellow;

  @NonNull
  public final SeekBar sbBrightness;

  @NonNull
  public final ShadowLayout sdlMorning;

  @NonNull
  public final ShadowLayout sdlSnow;

  @NonNull
  public final ShadowLayout sdlSun;

  @NonNull
  public final TextView tvBottomNum;

  @NonNull
  public final TextView tvColdWhiteNum;

  @NonNull
  public final TextView tvTopNum;

  @NonNull
  public final TextView tvWarmYellowNum;

  /**
   * Arguments follow the field order here, not the slot order of the Impl's binding array; the
   * Impl maps each one explicitly, e.g. includeCodeWhite comes from bindings[4] and
   * includeWarmWhite from bindings[2].
   */
  protected FragmentPaletteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeCommonPalettePercentageLayoutBinding includeCodeWhite,
      IncludeCommonPalettePercentageLayoutBinding includeWarmWhite,
      IncludeCommonPalettePercentageLayoutBinding includeWarmYellow, ImageView ivSun,
      LinearLayout llBottomScenes, LinearLayout llBrightnessSlideBar, LinearLayout llColdWhite,
      LinearLayout llWarmWhite, LinearLayout llWarmYellow, RainbowRingPalette rrpColdWhite,
      RainbowRingPalette rrpWarmWhite, RainbowRingPalette rrpWarmYellow, SeekBar sbBrightness,
      ShadowLayout sdlMorning, ShadowLayout sdlSnow, ShadowLayout sdlSun, TextView tvBottomNum,
      TextView tvColdWhiteNum, TextView tvTopNum, TextView tvWarmYellowNum) {
    // _localFieldCount sizes the base class's table of observed local fields; the Impl passes 3,
    // one for each included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeCodeWhite = includeCodeWhite;
    this.includeWarmWhite = includeWarmWhite;
    this.includeWarmYellow = includeWarmYellow;
    this.ivSun = ivSun;
    this.llBottomScenes = llBottomScenes;
    this.llBrightnessSlideBar = llBrightnessSlideBar;
    this.llColdWhite = llColdWhite;
    this.llWarmWhite = llWarmWhite;
    this.llWarmYellow = llWarmYellow;
    this.rrpColdWhite = rrpColdWhite;
    this.rrpWarmWhite = rrpWarmWhite;
    this.rrpWarmYellow = rrpWarmYellow;
    this.sbBrightness = sbBrightness;
    this.sdlMorning = sdlMorning;
    this.sdlSnow = sdlSnow;
    this.sdlSun = sdlSun;
    this.tvBottomNum = tvBottomNum;
    this.tvColdWhiteNum = tvColdWhiteNum;
    this.tvTopNum = tvTopNum;
    this.tvWarmYellowNum = tvWarmYellowNum;
  }

  @NonNull
  public static FragmentPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root still provides layout params for the returned
    // view.
    return ViewDataBinding.<FragmentPaletteBinding>inflateInternal(inflater, R.layout.fragment_palette, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root LinearLayout gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentPaletteBinding>inflateInternal(inflater, R.layout.fragment_palette, null, false, component);
  }

  public static FragmentPaletteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaletteBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from fragment_palette; the cast depends on the layout id
    // passed along.
    return (FragmentPaletteBinding)bind(component, view, R.layout.fragment_palette);
  }
}
