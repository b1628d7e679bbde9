/*
 * Exposes the views of the shared colorful and symphony palette layout as public final fields, so
 * fragments can reach them without lookups. These include two RainbowRingPalette views, two seek
 * bars, six number labels, a color block RecyclerView and three nested bindings for included
 * layouts. Every static inflate and bind factory ends in a ViewDataBinding call keyed by
 * R.layout.fragment_common_colorful_and_symphony_palette_layout. The concrete subclass resolves
 * every field in its constructor before any caller sees the binding.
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

public abstract class FragmentCommonColorfulAndSymphonyPaletteLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRrp;

  /**
   * Binding of the included percentage layout. Its views are reached through this object, and the
   * concrete subclass runs its pending bindings together with its own.
   */
  @NonNull
  public final IncludeCommonPalettePercentageLayoutBinding include;

  /**
   * includeColorful and includeWarm share one included layout type but are separate instances,
   * each with its own set of views.
   */
  @NonNull
  public final ItemCommonPaletteTopSmallSelectorBinding includeColorful;

  /**
   * A different object from includeColorful even though the type is the same, so changes made
   * through one leave the other's views untouched.
   */
  @NonNull
  public final ItemCommonPaletteTopSmallSelectorBinding includeWarm;

  @NonNull
  public final ImageView ivSun;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final LinearLayout llBrightnessSlideBar;

  @NonNull
  public final LinearLayout llColorful;

  @NonNull
  public final LinearLayout llRv;

  @NonNull
  public final LinearLayout llWarmWhite;

  @NonNull
  public final RelativeLayout rlColdWhite;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * rrpColorful and rrpWarm are two distinct instances of the same palette view type.
   */
  @NonNull
  public final RainbowRingPalette rrpColorful;

  @NonNull
  public final RainbowRingPalette rrpWarm;

  @NonNull
  public final RecyclerView rvColorBlock;

  /**
   * sbColorfulBrightness and sbWarmBrightness are two separate SeekBar instances, each keeping its
   * own progress.
   */
  @NonNull
  public final SeekBar sbColorfulBrightness;

  @NonNull
  public final SeekBar sbWarmBrightness;

  /**
   * Six TextView fields follow. Their only difference is which view in the layout each one holds.
   */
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
   * Several neighbouring parameters share a type (six TextViews, two SeekBars, two
   * RainbowRingPalettes, two selector bindings). The subclass's argument list must match this
   * order exactly, or views would be swapped silently with no compile error.
   */
  protected FragmentCommonColorfulAndSymphonyPaletteLayoutBinding(Object _bindingComponent,
      View _root, int _localFieldCount, FrameLayout flRrp,
      IncludeCommonPalettePercentageLayoutBinding include,
      ItemCommonPaletteTopSmallSelectorBinding includeColorful,
      ItemCommonPaletteTopSmallSelectorBinding includeWarm, ImageView ivSun,
      RelativeLayout llBottom, LinearLayout llBrightnessSlideBar, LinearLayout llColorful,
      LinearLayout llRv, LinearLayout llWarmWhite, RelativeLayout rlColdWhite,
      RelativeLayout rlTop, RainbowRingPalette rrpColorful, RainbowRingPalette rrpWarm,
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
    this.llRv = llRv;
    this.llWarmWhite = llWarmWhite;
    this.rlColdWhite = rlColdWhite;
    this.rlTop = rlTop;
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
  public static FragmentCommonColorfulAndSymphonyPaletteLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot false, root only provides layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommonColorfulAndSymphonyPaletteLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for its layout id, cast
    // to this type.
    return ViewDataBinding.<FragmentCommonColorfulAndSymphonyPaletteLayoutBinding>inflateInternal(inflater, R.layout.fragment_common_colorful_and_symphony_palette_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonColorfulAndSymphonyPaletteLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent, forwarding with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommonColorfulAndSymphonyPaletteLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is left detached for the
    // caller to add.
    return ViewDataBinding.<FragmentCommonColorfulAndSymphonyPaletteLayoutBinding>inflateInternal(inflater, R.layout.fragment_common_colorful_and_symphony_palette_layout, null, false, component);
  }

  public static FragmentCommonColorfulAndSymphonyPaletteLayoutBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonColorfulAndSymphonyPaletteLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of this palette layout.
    return (FragmentCommonColorfulAndSymphonyPaletteLayoutBinding)bind(component, view, R.layout.fragment_common_colorful_and_symphony_palette_layout);
  }
}
