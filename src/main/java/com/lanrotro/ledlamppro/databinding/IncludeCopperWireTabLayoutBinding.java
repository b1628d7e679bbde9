/*
 * Exposes the views of include_copper_wire_tab_layout as public fields: four groups named palette,
 * rhythm, mode and timing, each with a LinearLayout, a RelativeLayout, an ImageView and a
 * DrawableTextView, plus an llTabBottom container. The static inflate and bind factories resolve
 * to ViewDataBinding with this layout's resource id. A subclass passes the located views to the
 * constructor, which only stores them.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.drawableTextView.DrawableTextView;

public abstract class IncludeCopperWireTabLayoutBinding extends ViewDataBinding {
  public final ImageView ivMode;
  public final ImageView ivPalette;
  public final ImageView ivRhythm;
  public final ImageView ivTiming;
  public final LinearLayout llMode;
  public final LinearLayout llPalette;
  public final LinearLayout llRhythm;
  /**
   * The only container whose name is not tied to one of the four tab groups.
   */
  public final LinearLayout llTabBottom;
  public final LinearLayout llTiming;
  public final RelativeLayout rlMode;
  public final RelativeLayout rlPalette;
  public final RelativeLayout rlRhythm;
  public final RelativeLayout rlTiming;
  /**
   * The labels use the app's own DrawableTextView type rather than android.widget.TextView.
   */
  public final DrawableTextView tvMode;
  public final DrawableTextView tvPalette;
  public final DrawableTextView tvRhythm;
  public final DrawableTextView tvTiming;

  /**
   * Parameters run by type and then by name, so mode precedes palette, rhythm and timing within
   * each type, and llTabBottom falls between llRhythm and llTiming; anyone passing views by
   * position must keep that order.
   */
  protected IncludeCopperWireTabLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivMode, ImageView ivPalette, ImageView ivRhythm, ImageView ivTiming, LinearLayout llMode, LinearLayout llPalette, LinearLayout llRhythm, LinearLayout llTabBottom, LinearLayout llTiming, RelativeLayout rlMode, RelativeLayout rlPalette, RelativeLayout rlRhythm, RelativeLayout rlTiming, DrawableTextView tvMode, DrawableTextView tvPalette, DrawableTextView tvRhythm, DrawableTextView tvTiming) {
    super(bindingComponent, root, localFieldCount);
    this.ivMode = ivMode;
    this.ivPalette = ivPalette;
    this.ivRhythm = ivRhythm;
    this.ivTiming = ivTiming;
    this.llMode = llMode;
    this.llPalette = llPalette;
    this.llRhythm = llRhythm;
    this.llTabBottom = llTabBottom;
    this.llTiming = llTiming;
    this.rlMode = rlMode;
    this.rlPalette = rlPalette;
    this.rlRhythm = rlRhythm;
    this.rlTiming = rlTiming;
    this.tvMode = tvMode;
    this.tvPalette = tvPalette;
    this.tvRhythm = tvRhythm;
    this.tvTiming = tvTiming;
  }

  /**
   * Uses the default binding component; root receives the inflated view as a child only when
   * attachToRoot is true.
   */
  public static IncludeCopperWireTabLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCopperWireTabLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return (IncludeCopperWireTabLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_copper_wire_tab_layout, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the caller must add getRoot() to a hierarchy.
   */
  public static IncludeCopperWireTabLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCopperWireTabLayoutBinding inflate(LayoutInflater inflater, Object component) {
    return (IncludeCopperWireTabLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_copper_wire_tab_layout, null, false, component);
  }

  /**
   * Wraps an existing view of this layout instead of inflating; the result is cast to this class.
   */
  public static IncludeCopperWireTabLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCopperWireTabLayoutBinding bind(View view, Object component) {
    return (IncludeCopperWireTabLayoutBinding) bind(component, view, R.layout.include_copper_wire_tab_layout);
  }
}
