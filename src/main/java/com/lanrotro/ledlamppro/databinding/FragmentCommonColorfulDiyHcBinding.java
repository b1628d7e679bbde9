/*
 * Exposes the views of the common colorful DIY layout as public final fields, filled through the
 * protected constructor: a cover View, an ImageView and eight TouchView fields. The static inflate
 * and bind factories forward to ViewDataBinding with R.layout.fragment_common_colorful_diy_hc. The
 * non-deprecated factories supply DataBindingUtil's default component.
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
import com.lanrotro.ledlamppro.view.TouchView;

public abstract class FragmentCommonColorfulDiyHcBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivCover;

  @NonNull
  public final ImageView ivOn;

  /**
   * llEdit through xx are eight separate TouchView fields, each holding a different view from the
   * layout.
   */
  @NonNull
  public final TouchView llEdit;

  @NonNull
  public final TouchView llMode;

  @NonNull
  public final TouchView llOn;

  @NonNull
  public final TouchView llPalette;

  @NonNull
  public final TouchView llRhythm;

  @NonNull
  public final TouchView llScene;

  @NonNull
  public final TouchView llTiming;

  @NonNull
  public final TouchView xx;

  /**
   * Eight TouchView parameters sit side by side, so a caller that swaps two still compiles but
   * wires the wrong view.
   */
  protected FragmentCommonColorfulDiyHcBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View ivCover, ImageView ivOn, TouchView llEdit, TouchView llMode,
      TouchView llOn, TouchView llPalette, TouchView llRhythm, TouchView llScene,
      TouchView llTiming, TouchView xx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivOn = ivOn;
    this.llEdit = llEdit;
    this.llMode = llMode;
    this.llOn = llOn;
    this.llPalette = llPalette;
    this.llRhythm = llRhythm;
    this.llScene = llScene;
    this.llTiming = llTiming;
    this.xx = xx;
  }

  @NonNull
  public static FragmentCommonColorfulDiyHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommonColorfulDiyHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the layout is added to root; with false, root only supplies layout
    // params and the caller attaches the view later.
    return ViewDataBinding.<FragmentCommonColorfulDiyHcBinding>inflateInternal(inflater, R.layout.fragment_common_colorful_diy_hc, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonColorfulDiyHcBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommonColorfulDiyHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root element's layout_ attributes are not turned into layout params,
    // and the view is returned unattached.
    return ViewDataBinding.<FragmentCommonColorfulDiyHcBinding>inflateInternal(inflater, R.layout.fragment_common_colorful_diy_hc, null, false, component);
  }

  public static FragmentCommonColorfulDiyHcBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonColorfulDiyHcBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from this DIY layout.
    return (FragmentCommonColorfulDiyHcBinding)bind(component, view, R.layout.fragment_common_colorful_diy_hc);
  }
}
