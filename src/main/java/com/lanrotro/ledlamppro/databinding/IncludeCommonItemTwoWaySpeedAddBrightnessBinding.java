/*
 * Exposes the views of the include_common_item_two_way_speed_add_brightness layout as typed public
 * fields: two ColorSeekBar sliders, their LinearLayout rows and their TextView labels. Callers get
 * an instance through the static inflate or bind factories, which all resolve to the
 * ViewDataBinding helpers with this layout's resource id. The concrete subclass fills the fields
 * once, in its constructor.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.lanrotro.ledlamppro.R;

public abstract class IncludeCommonItemTwoWaySpeedAddBrightnessBinding extends ViewDataBinding {
  public final ColorSeekBar csBrightness;
  public final ColorSeekBar csSpeed;
  public final LinearLayout llBrightness;
  public final LinearLayout llSpeed;
  public final TextView tvBrightness;
  public final TextView tvSpeed;

  /**
   * Receives views the subclass has already located; localFieldCount is handed to ViewDataBinding
   * unchanged.
   */
  protected IncludeCommonItemTwoWaySpeedAddBrightnessBinding(Object bindingComponent, View root, int localFieldCount, ColorSeekBar csBrightness, ColorSeekBar csSpeed, LinearLayout llBrightness, LinearLayout llSpeed, TextView tvBrightness, TextView tvSpeed) {
    super(bindingComponent, root, localFieldCount);
    this.csBrightness = csBrightness;
    this.csSpeed = csSpeed;
    this.llBrightness = llBrightness;
    this.llSpeed = llSpeed;
    this.tvBrightness = tvBrightness;
    this.tvSpeed = tvSpeed;
  }

  /**
   * Uses the app-wide default DataBindingComponent; with a non-null root and attachToRoot true,
   * the inflated layout is added to root as its child.
   */
  public static IncludeCommonItemTwoWaySpeedAddBrightnessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCommonItemTwoWaySpeedAddBrightnessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return (IncludeCommonItemTwoWaySpeedAddBrightnessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_common_item_two_way_speed_add_brightness, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  public static IncludeCommonItemTwoWaySpeedAddBrightnessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCommonItemTwoWaySpeedAddBrightnessBinding inflate(LayoutInflater inflater, Object component) {
    return (IncludeCommonItemTwoWaySpeedAddBrightnessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_common_item_two_way_speed_add_brightness, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating one; the result is cast to
   * this class, so the view must come from this layout.
   */
  public static IncludeCommonItemTwoWaySpeedAddBrightnessBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCommonItemTwoWaySpeedAddBrightnessBinding bind(View view, Object component) {
    return (IncludeCommonItemTwoWaySpeedAddBrightnessBinding) bind(component, view, R.layout.include_common_item_two_way_speed_add_brightness);
  }
}
