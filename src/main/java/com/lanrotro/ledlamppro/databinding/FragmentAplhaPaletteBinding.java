/*
 * Declares typed fields for the alpha palette fragment layout: three ComposeViews, a
 * RainbowRingPalette, a LinearLayout, two TextViews and the nested binding of an included layout.
 * Static factories inflate R.layout.fragment_aplha_palette or bind an existing root view of it.
 * Each returns the binding that ViewDataBinding's helpers register for that layout, and the
 * overloads without a component use DataBindingUtil's default component.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.RainbowRingPalette;

public abstract class FragmentAplhaPaletteBinding extends ViewDataBinding {
  /**
   * A ComposeView shows nothing until its content is set from code.
   */
  @NonNull
  public final ComposeView brightnessCompose;

  /**
   * The nested binding of the included percentage layout, not a View; reach its views through its
   * own fields.
   */
  @NonNull
  public final IncludeAlphaPalettePercentageLayoutBinding include;

  @NonNull
  public final LinearLayout llWarmWhite;

  @NonNull
  public final RainbowRingPalette rrpWarm;

  /**
   * sosCompose, brightnessCompose and switchCompose are separate hosts, and each needs its own
   * content.
   */
  @NonNull
  public final ComposeView sosCompose;

  @NonNull
  public final ComposeView switchCompose;

  @NonNull
  public final TextView tvBottomNum;

  @NonNull
  public final TextView tvTopNum;

  /**
   * Parameters come in field-name order, and the concrete binding passes its slot array entries to
   * them.
   */
  protected FragmentAplhaPaletteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView brightnessCompose, IncludeAlphaPalettePercentageLayoutBinding include,
      LinearLayout llWarmWhite, RainbowRingPalette rrpWarm, ComposeView sosCompose,
      ComposeView switchCompose, TextView tvBottomNum, TextView tvTopNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessCompose = brightnessCompose;
    this.include = include;
    this.llWarmWhite = llWarmWhite;
    this.rrpWarm = rrpWarm;
    this.sosCompose = sosCompose;
    this.switchCompose = switchCompose;
    this.tvBottomNum = tvBottomNum;
    this.tvTopNum = tvTopNum;
  }

  /**
   * With attachToRoot false, root supplies only layout parameters and the caller adds the view.
   */
  @NonNull
  public static FragmentAplhaPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAplhaPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAplhaPaletteBinding>inflateInternal(inflater, R.layout.fragment_aplha_palette, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAplhaPaletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAplhaPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's layout_ attributes unresolved and the view unattached.
    return ViewDataBinding.<FragmentAplhaPaletteBinding>inflateInternal(inflater, R.layout.fragment_aplha_palette, null, false, component);
  }

  @NonNull
  public static FragmentAplhaPaletteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAplhaPaletteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_aplha_palette layout.
    return (FragmentAplhaPaletteBinding)bind(component, view, R.layout.fragment_aplha_palette);
  }
}
