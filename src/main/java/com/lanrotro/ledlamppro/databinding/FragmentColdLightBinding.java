/*
 * Declares the typed fields for the fragment_cold_light layout, which has one TextView and no
 * LinearLayout field, unlike the cold-and-warm binding. Every inflate and bind overload ends in
 * ViewDataBinding with R.layout.fragment_cold_light, the short ones after fetching
 * DataBindingUtil's default component. A concrete subclass fills the fields through the protected
 * constructor.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.RainbowRingPalette;

@SuppressWarnings("unchecked")
public abstract class FragmentColdLightBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView brightnessBarCompose;

  /**
   * A nested binding, not a view; the implementing subclass runs its bindings from its own
   * executeBindings and forwards the lifecycle owner to it.
   */
  @NonNull
  public final IncludeCommonPalettePercentageLayoutBinding include;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final RainbowRingPalette rrpWarm;

  @NonNull
  public final TextView tvNum;

  /**
   * Parameter order is the contract with the subclass; each reference is set once and never
   * replaced.
   */
  protected FragmentColdLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView brightnessBarCompose, IncludeCommonPalettePercentageLayoutBinding include,
      ImageView ivSwitch, RainbowRingPalette rrpWarm, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessBarCompose = brightnessBarCompose;
    this.include = include;
    this.ivSwitch = ivSwitch;
    this.rrpWarm = rrpWarm;
    this.tvNum = tvNum;
  }

  @NonNull
  public static FragmentColdLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentColdLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentColdLightBinding>inflateInternal(inflater, R.layout.fragment_cold_light, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentColdLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentColdLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with no attach: the root has no container layout params until the caller adds it
    // somewhere.
    return ViewDataBinding.<FragmentColdLightBinding>inflateInternal(inflater, R.layout.fragment_cold_light, null, false, component);
  }

  public static FragmentColdLightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentColdLightBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a fragment_cold_light layout; the cast depends on the id mapping to this
    // type.
    return (FragmentColdLightBinding)bind(component, view, R.layout.fragment_cold_light);
  }
}
