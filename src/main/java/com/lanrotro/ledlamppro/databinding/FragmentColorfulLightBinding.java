/*
 * Declares typed references to the eighteen views of the fragment_colorful_light layout: six
 * ComposeView hosts, three ImageViews, four LinearLayouts, a RainbowRingPalette and four
 * TextViews. Unlike the cold light bindings it holds no nested include binding, so nothing beyond
 * these views needs forwarding. The inflate and bind overloads all end in ViewDataBinding with
 * R.layout.fragment_colorful_light, the short ones first fetching DataBindingUtil's default
 * component, and a concrete subclass fills the fields through the protected constructor.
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
public abstract class FragmentColorfulLightBinding extends ViewDataBinding {
  /**
   * This and colorBlockCompose are compose hosts that show nothing until setContent is called on
   * them.
   */
  @NonNull
  public final ComposeView brightnessCompose;

  @NonNull
  public final ComposeView colorBlockCompose;

  @NonNull
  public final ImageView ivOneArea;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivTwoArea;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llGroupNumber;

  @NonNull
  public final LinearLayout llOneArea;

  @NonNull
  public final LinearLayout llTwoArea;

  /**
   * Four more compose hosts; like the first two they are empty until given content.
   */
  @NonNull
  public final ComposeView rgbButtonCompose;

  @NonNull
  public final ComposeView rgbCompose;

  @NonNull
  public final ComposeView rgbShadowCompose;

  @NonNull
  public final ComposeView rgbSwitchButtonCompose;

  @NonNull
  public final RainbowRingPalette rrpColorful;

  /**
   * The four TextViews share a type, so their constructor positions are the only thing keeping
   * them apart.
   */
  @NonNull
  public final TextView tvGroupColorful;

  @NonNull
  public final TextView tvGroupSymphony;

  @NonNull
  public final TextView tvOneArea;

  @NonNull
  public final TextView tvTwoArea;

  /**
   * Assigns all eighteen references once; a subclass passing two same-typed views in swapped
   * positions would compile yet wire fields to the wrong views.
   */
  protected FragmentColorfulLightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView brightnessCompose, ComposeView colorBlockCompose,
      ImageView ivOneArea, ImageView ivSwitch, ImageView ivTwoArea, LinearLayout llGroup,
      LinearLayout llGroupNumber, LinearLayout llOneArea, LinearLayout llTwoArea,
      ComposeView rgbButtonCompose, ComposeView rgbCompose, ComposeView rgbShadowCompose,
      ComposeView rgbSwitchButtonCompose, RainbowRingPalette rrpColorful, TextView tvGroupColorful,
      TextView tvGroupSymphony, TextView tvOneArea, TextView tvTwoArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessCompose = brightnessCompose;
    this.colorBlockCompose = colorBlockCompose;
    this.ivOneArea = ivOneArea;
    this.ivSwitch = ivSwitch;
    this.ivTwoArea = ivTwoArea;
    this.llGroup = llGroup;
    this.llGroupNumber = llGroupNumber;
    this.llOneArea = llOneArea;
    this.llTwoArea = llTwoArea;
    this.rgbButtonCompose = rgbButtonCompose;
    this.rgbCompose = rgbCompose;
    this.rgbShadowCompose = rgbShadowCompose;
    this.rgbSwitchButtonCompose = rgbSwitchButtonCompose;
    this.rrpColorful = rrpColorful;
    this.tvGroupColorful = tvGroupColorful;
    this.tvGroupSymphony = tvGroupSymphony;
    this.tvOneArea = tvOneArea;
    this.tvTwoArea = tvTwoArea;
  }

  @NonNull
  public static FragmentColorfulLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params; attachToRoot decides whether the root is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentColorfulLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentColorfulLightBinding>inflateInternal(inflater, R.layout.fragment_colorful_light, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentColorfulLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentColorfulLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentColorfulLightBinding>inflateInternal(inflater, R.layout.fragment_colorful_light, null, false, component);
  }

  public static FragmentColorfulLightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentColorfulLightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the layout id maps to this binding type.
    return (FragmentColorfulLightBinding)bind(component, view, R.layout.fragment_colorful_light);
  }
}
