/*
 * Declares the typed handles for the bulb screen's bottom tab bar and the static ways to inflate
 * or bind its layout. The bar is a FrameLayout root named llBottomCell holding four tabs: palette,
 * rhythm, scene and timing. Each tab has the same four views: a LinearLayout, a RelativeLayout, an
 * ImageView and a TextView. IncludeBulbTabLayoutBindingImpl looks the views up and passes them to
 * the constructor.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class IncludeBulbTabLayoutBinding extends ViewDataBinding {
  /**
   * Icon of the palette tab; ivRhythm, ivScene and ivTiming play the same part for the other tabs.
   */
  @NonNull
  public final ImageView ivPalette;

  @NonNull
  public final ImageView ivRhythm;

  @NonNull
  public final ImageView ivScene;

  @NonNull
  public final ImageView ivTiming;

  /**
   * Root of the layout. It is a FrameLayout despite its ll prefix.
   */
  @NonNull
  public final FrameLayout llBottomCell;

  /**
   * Outer LinearLayout of each tab. In layout order it comes first, followed by the tab's
   * RelativeLayout, icon and label.
   */
  @NonNull
  public final LinearLayout llPalette;

  @NonNull
  public final LinearLayout llRhythm;

  @NonNull
  public final LinearLayout llScene;

  @NonNull
  public final LinearLayout llTiming;

  /**
   * RelativeLayout of each tab, named after the tab.
   */
  @NonNull
  public final RelativeLayout rlPalette;

  @NonNull
  public final RelativeLayout rlRhythm;

  @NonNull
  public final RelativeLayout rlScene;

  @NonNull
  public final RelativeLayout rlTiming;

  /**
   * Label text of each tab.
   */
  @NonNull
  public final TextView tvPalette;

  @NonNull
  public final TextView tvRhythm;

  @NonNull
  public final TextView tvScene;

  @NonNull
  public final TextView tvTiming;

  /**
   * Copies the resolved views into the final fields. Parameters are grouped by view type, not by
   * tab, so each argument must line up with its own view.
   */
  protected IncludeBulbTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPalette, ImageView ivRhythm, ImageView ivScene, ImageView ivTiming,
      FrameLayout llBottomCell, LinearLayout llPalette, LinearLayout llRhythm, LinearLayout llScene,
      LinearLayout llTiming, RelativeLayout rlPalette, RelativeLayout rlRhythm,
      RelativeLayout rlScene, RelativeLayout rlTiming, TextView tvPalette, TextView tvRhythm,
      TextView tvScene, TextView tvTiming) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPalette = ivPalette;
    this.ivRhythm = ivRhythm;
    this.ivScene = ivScene;
    this.ivTiming = ivTiming;
    this.llBottomCell = llBottomCell;
    this.llPalette = llPalette;
    this.llRhythm = llRhythm;
    this.llScene = llScene;
    this.llTiming = llTiming;
    this.rlPalette = rlPalette;
    this.rlRhythm = rlRhythm;
    this.rlScene = rlScene;
    this.rlTiming = rlTiming;
    this.tvPalette = tvPalette;
    this.tvRhythm = tvRhythm;
    this.tvScene = tvScene;
    this.tvTiming = tvTiming;
  }

  @NonNull
  public static IncludeBulbTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true, the inflated bar is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeBulbTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.include_bulb_tab_layout and returns its binding.
    return ViewDataBinding.<IncludeBulbTabLayoutBinding>inflateInternal(inflater, R.layout.include_bulb_tab_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeBulbTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeBulbTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeBulbTabLayoutBinding>inflateInternal(inflater, R.layout.include_bulb_tab_layout, null, false, component);
  }

  @NonNull
  public static IncludeBulbTabLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout rather than creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeBulbTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from include_bulb_tab_layout.
    return (IncludeBulbTabLayoutBinding)bind(component, view, R.layout.include_bulb_tab_layout);
  }
}
