/*
 * Holds typed references to the views of the include_fires_tab_layout layout: a bottom container,
 * llTabBottom, and five tabs with the suffixes palette, rhythm, mode, scene and timing. Each tab
 * has four fields sharing its suffix: an ImageView, a LinearLayout, a RelativeLayout and a
 * DrawableTextView. The inflate methods build the views from this layout, and bind wraps views
 * that already exist. Non-deprecated overloads supply DataBindingUtil's default component and
 * forward to deprecated ones, which call ViewDataBinding, while the views themselves come in
 * through the protected constructor.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.drawableTextView.DrawableTextView;

public abstract class IncludeFiresTabLayoutBinding extends ViewDataBinding {
  /**
   * Within each view type the fields run alphabetically by suffix, so mode comes first and timing
   * last, and a tab's views are found by sharing one suffix.
   */
  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivPalette;

  @NonNull
  public final ImageView ivRhythm;

  @NonNull
  public final ImageView ivScene;

  @NonNull
  public final ImageView ivTiming;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llPalette;

  @NonNull
  public final LinearLayout llRhythm;

  @NonNull
  public final LinearLayout llScene;

  /**
   * llTabBottom is the one LinearLayout without a tab suffix, and it is placed alphabetically
   * between llScene and llTiming.
   */
  @NonNull
  public final LinearLayout llTabBottom;

  @NonNull
  public final LinearLayout llTiming;

  @NonNull
  public final RelativeLayout rlMode;

  @NonNull
  public final RelativeLayout rlPalette;

  @NonNull
  public final RelativeLayout rlRhythm;

  @NonNull
  public final RelativeLayout rlScene;

  @NonNull
  public final RelativeLayout rlTiming;

  @NonNull
  public final DrawableTextView tvMode;

  @NonNull
  public final DrawableTextView tvPalette;

  @NonNull
  public final DrawableTextView tvRhythm;

  @NonNull
  public final DrawableTextView tvScene;

  @NonNull
  public final DrawableTextView tvTiming;

  /**
   * The parameter order matches the field order, grouped by type and then sorted by suffix, and it
   * must be matched exactly by the caller. Two same-typed arguments swapped would compile and
   * silently bind the wrong views.
   */
  protected IncludeFiresTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMode, ImageView ivPalette, ImageView ivRhythm, ImageView ivScene,
      ImageView ivTiming, LinearLayout llMode, LinearLayout llPalette, LinearLayout llRhythm,
      LinearLayout llScene, LinearLayout llTabBottom, LinearLayout llTiming, RelativeLayout rlMode,
      RelativeLayout rlPalette, RelativeLayout rlRhythm, RelativeLayout rlScene,
      RelativeLayout rlTiming, DrawableTextView tvMode, DrawableTextView tvPalette,
      DrawableTextView tvRhythm, DrawableTextView tvScene, DrawableTextView tvTiming) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMode = ivMode;
    this.ivPalette = ivPalette;
    this.ivRhythm = ivRhythm;
    this.ivScene = ivScene;
    this.ivTiming = ivTiming;
    this.llMode = llMode;
    this.llPalette = llPalette;
    this.llRhythm = llRhythm;
    this.llScene = llScene;
    this.llTabBottom = llTabBottom;
    this.llTiming = llTiming;
    this.rlMode = rlMode;
    this.rlPalette = rlPalette;
    this.rlRhythm = rlRhythm;
    this.rlScene = rlScene;
    this.rlTiming = rlTiming;
    this.tvMode = tvMode;
    this.tvPalette = tvPalette;
    this.tvRhythm = tvRhythm;
    this.tvScene = tvScene;
    this.tvTiming = tvTiming;
  }

  @NonNull
  public static IncludeFiresTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's current default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static IncludeFiresTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is null, nothing is attached whatever attachToRoot says.
    return ViewDataBinding.<IncludeFiresTabLayoutBinding>inflateInternal(inflater, R.layout.include_fires_tab_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeFiresTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static IncludeFiresTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned views must be added by the
    // caller.
    return ViewDataBinding.<IncludeFiresTabLayoutBinding>inflateInternal(inflater, R.layout.include_fires_tab_layout, null, false, component);
  }

  public static IncludeFiresTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static IncludeFiresTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves the binding from the layout id, and the cast assumes the view was
    // inflated from this layout.
    return (IncludeFiresTabLayoutBinding)bind(component, view, R.layout.include_fires_tab_layout);
  }
}
