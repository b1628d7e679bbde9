/*
 * Declares the nine views of the two-channel car light colour layout and the static entry points
 * that create its binding. Seven fields are Compose host views. The other two are an ImageView and
 * a RainbowRingPalette. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_two_ch_car_light_color, and each bind overload ends in the base bind with that
 * id. Overloads without a component use DataBindingUtil's default component.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.RainbowRingPalette;

public abstract class FragmentTwoChCarLightColorBinding extends ViewDataBinding {
  @NonNull
  public final androidx.compose.ui.platform.ComposeView brightnessCompose;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView colorBlockCompose;

  /**
   * The only plain ImageView among the fields. A caller sets its image and click handling
   * directly.
   */
  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView lampTabCompose;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView rgbButtonCompose;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView rgbCompose;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView rgbShadowCompose;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView rgbSwitchButtonCompose;

  /**
   * A RainbowRingPalette, a custom view from this app's view package, not a Compose host.
   */
  @NonNull
  public final RainbowRingPalette rrpColorful;

  /**
   * Parameters follow the alphabetical order of the field names. A concrete subclass must pass
   * each view in that order.
   */
  protected FragmentTwoChCarLightColorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.compose.ui.platform.ComposeView brightnessCompose,
      androidx.compose.ui.platform.ComposeView colorBlockCompose, ImageView ivSwitch,
      androidx.compose.ui.platform.ComposeView lampTabCompose,
      androidx.compose.ui.platform.ComposeView rgbButtonCompose,
      androidx.compose.ui.platform.ComposeView rgbCompose,
      androidx.compose.ui.platform.ComposeView rgbShadowCompose,
      androidx.compose.ui.platform.ComposeView rgbSwitchButtonCompose,
      RainbowRingPalette rrpColorful) {
    // Receives the local field count from the subclass before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessCompose = brightnessCompose;
    this.colorBlockCompose = colorBlockCompose;
    this.ivSwitch = ivSwitch;
    this.lampTabCompose = lampTabCompose;
    this.rgbButtonCompose = rgbButtonCompose;
    this.rgbCompose = rgbCompose;
    this.rgbShadowCompose = rgbShadowCompose;
    this.rgbSwitchButtonCompose = rgbSwitchButtonCompose;
    this.rrpColorful = rrpColorful;
  }

  @NonNull
  public static FragmentTwoChCarLightColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_two_ch_car_light_color, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTwoChCarLightColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentTwoChCarLightColorBinding>inflateInternal(inflater, R.layout.fragment_two_ch_car_light_color, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTwoChCarLightColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The returned binding's root must be added to a container by the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_two_ch_car_light_color, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTwoChCarLightColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.<FragmentTwoChCarLightColorBinding>inflateInternal(inflater, R.layout.fragment_two_ch_car_light_color, null, false, component);
  }

  public static FragmentTwoChCarLightColorBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentTwoChCarLightColorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of fragment_two_ch_car_light_color, because
    // the base bind picks the binding class from that layout id.
    return (FragmentTwoChCarLightColorBinding)bind(component, view, R.layout.fragment_two_ch_car_light_color);
  }
}
