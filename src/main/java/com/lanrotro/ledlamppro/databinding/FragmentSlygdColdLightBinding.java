/*
 * Declares the typed view references for the cold-light fragment layout and the static entry
 * points that produce a binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_slygd_cold_light. Both bind overloads reach the base bind with that same
 * layout id, so the concrete subclass chosen by the library does the view lookup. Overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.RainbowRingPalette;

public abstract class FragmentSlygdColdLightBinding extends ViewDataBinding {
  @NonNull
  public final androidx.compose.ui.platform.ComposeView brightnessCompose;

  @NonNull
  public final IncludeCommonPalettePercentageLayoutBinding percentage;

  @NonNull
  public final RainbowRingPalette rrpCold;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView switchCompose;

  protected FragmentSlygdColdLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.compose.ui.platform.ComposeView brightnessCompose,
      IncludeCommonPalettePercentageLayoutBinding percentage, RainbowRingPalette rrpCold,
      androidx.compose.ui.platform.ComposeView switchCompose) {
    // The local field count tells the base class how many observed fields to track. The concrete
    // subclass supplies it.
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessCompose = brightnessCompose;
    this.percentage = percentage;
    this.rrpCold = rrpCold;
    this.switchCompose = switchCompose;
  }

  @NonNull
  public static FragmentSlygdColdLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component set through DataBindingUtil.setDefaultComponent, which is null if none
    // was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_slygd_cold_light, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSlygdColdLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSlygdColdLightBinding>inflateInternal(inflater, R.layout.fragment_slygd_cold_light, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSlygdColdLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller must add getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_slygd_cold_light, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSlygdColdLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSlygdColdLightBinding>inflateInternal(inflater, R.layout.fragment_slygd_cold_light, null, false, component);
  }

  public static FragmentSlygdColdLightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSlygdColdLightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_slygd_cold_light layout, because
    // the base bind picks the binding class from that layout id.
    return (FragmentSlygdColdLightBinding)bind(component, view, R.layout.fragment_slygd_cold_light);
  }
}
