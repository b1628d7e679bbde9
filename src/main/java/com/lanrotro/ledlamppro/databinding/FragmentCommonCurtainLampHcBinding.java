/*
 * Abstract binding for the fragment_common_curtain_lamp_hc layout. It exposes the layout's fifteen
 * views as final public fields and offers static inflate and bind factories that pass that layout
 * id to ViewDataBinding. Every path ends in the library, which builds the concrete subclass. That
 * subclass supplies the views through the protected constructor, where each field is set once and
 * stays fixed. The overloads that take a component are deprecated; the others fill it in from
 * DataBindingUtil.getDefaultComponent.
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

public abstract class FragmentCommonCurtainLampHcBinding extends ViewDataBinding {
  /**
   * Typed as a plain View rather than ImageView, so callers get only View methods on it.
   */
  @NonNull
  public final View ivCover;

  @NonNull
  public final ImageView ivOn;

  @NonNull
  public final TouchView llDiy;

  @NonNull
  public final TouchView llEdit;

  @NonNull
  public final TouchView llEffect;

  @NonNull
  public final TouchView llGallery;

  @NonNull
  public final TouchView llJointScreen;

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
  public final TouchView llText;

  @NonNull
  public final TouchView llTiming;

  @NonNull
  public final TouchView xx;

  /**
   * Parameters are in alphabetical order of field name, and the subclass must pass views in
   * exactly that order. _localFieldCount tells the library how many observable fields to track;
   * the shown subclass passes 0.
   */
  protected FragmentCommonCurtainLampHcBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View ivCover, ImageView ivOn, TouchView llDiy, TouchView llEdit,
      TouchView llEffect, TouchView llGallery, TouchView llJointScreen, TouchView llMode,
      TouchView llOn, TouchView llPalette, TouchView llRhythm, TouchView llScene, TouchView llText,
      TouchView llTiming, TouchView xx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivOn = ivOn;
    this.llDiy = llDiy;
    this.llEdit = llEdit;
    this.llEffect = llEffect;
    this.llGallery = llGallery;
    this.llJointScreen = llJointScreen;
    this.llMode = llMode;
    this.llOn = llOn;
    this.llPalette = llPalette;
    this.llRhythm = llRhythm;
    this.llScene = llScene;
    this.llText = llText;
    this.llTiming = llTiming;
    this.xx = xx;
  }

  /**
   * Uses the component registered through DataBindingUtil, which is null when none has been set.
   */
  @NonNull
  public static FragmentCommonCurtainLampHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonCurtainLampHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater: with a root but attachToRoot false, the
    // parent only supplies layout params and the view is not added to it.
    return ViewDataBinding.<FragmentCommonCurtainLampHcBinding>inflateInternal(inflater, R.layout.fragment_common_curtain_lamp_hc, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonCurtainLampHcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the XML root's layout_
    // attributes are ignored until a parent sets params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonCurtainLampHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonCurtainLampHcBinding>inflateInternal(inflater, R.layout.fragment_common_curtain_lamp_hc, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentCommonCurtainLampHcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonCurtainLampHcBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view came from this layout; the layout id lets the library choose
    // the matching subclass.
    return (FragmentCommonCurtainLampHcBinding)bind(component, view, R.layout.fragment_common_curtain_lamp_hc);
  }
}
