/*
 * Declares the typed fields for the fragment_cold_and_warm_light layout: the brightnessBarCompose
 * host, a nested binding for an included layout, an ImageView, a LinearLayout, a
 * RainbowRingPalette and two TextViews. The static inflate and bind overloads resolve to
 * ViewDataBinding with this layout id, the short ones after fetching DataBindingUtil's default
 * component. Field values arrive only through the protected constructor, which a concrete subclass
 * calls once it has located each view.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.RainbowRingPalette;

@SuppressWarnings("unchecked")
public abstract class FragmentColdAndWarmLightBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView brightnessBarCompose;

  /**
   * Unlike the other fields this is a binding rather than a view; the implementing subclass runs
   * its pending bindings from its own executeBindings, so callers need not execute it separately.
   */
  @NonNull
  public final IncludeCommonPalettePercentageLayoutBinding include;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llWarmWhite;

  @NonNull
  public final RainbowRingPalette rrpWarm;

  @NonNull
  public final TextView tvBottomNum;

  @NonNull
  public final TextView tvTopNum;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the implementing subclass
   * passes 1, the slot used for include.
   */
  protected FragmentColdAndWarmLightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView brightnessBarCompose,
      IncludeCommonPalettePercentageLayoutBinding include, ImageView ivSwitch,
      LinearLayout llWarmWhite, RainbowRingPalette rrpWarm, TextView tvBottomNum,
      TextView tvTopNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessBarCompose = brightnessBarCompose;
    this.include = include;
    this.ivSwitch = ivSwitch;
    this.llWarmWhite = llWarmWhite;
    this.rrpWarm = rrpWarm;
    this.tvBottomNum = tvBottomNum;
    this.tvTopNum = tvTopNum;
  }

  @NonNull
  public static FragmentColdAndWarmLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params; attachToRoot decides whether the root is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentColdAndWarmLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentColdAndWarmLightBinding>inflateInternal(inflater, R.layout.fragment_cold_and_warm_light, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentColdAndWarmLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentColdAndWarmLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentColdAndWarmLightBinding>inflateInternal(inflater, R.layout.fragment_cold_and_warm_light, null, false, component);
  }

  public static FragmentColdAndWarmLightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentColdAndWarmLightBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view is the root of this layout.
    return (FragmentColdAndWarmLightBinding)bind(component, view, R.layout.fragment_cold_and_warm_light);
  }
}
