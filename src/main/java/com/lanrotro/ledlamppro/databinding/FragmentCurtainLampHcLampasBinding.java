/*
 * Holds typed references to the views of R.layout.fragment_curtain_lamp_hc_lampas and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * The inflate and bind overloads that take no component pass DataBindingUtil's default component
 * to their deprecated twins. Those twins call inflateInternal or the base bind with the layout id.
 * A subclass supplies the views through the protected constructor.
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

public abstract class FragmentCurtainLampHcLampasBinding extends ViewDataBinding {
  @NonNull
  public final View ivCover;

  @NonNull
  public final ImageView ivOn;

  @NonNull
  public final TouchView llDiy;

  @NonNull
  public final TouchView llEdit;

  @NonNull
  public final TouchView llGallery;

  @NonNull
  public final TouchView llOn;

  @NonNull
  public final TouchView llPalette;

  @NonNull
  public final TouchView llRhythm;

  @NonNull
  public final TouchView llText;

  @NonNull
  public final TouchView xx;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the views are stored
   * exactly as passed, with no null check.
   */
  protected FragmentCurtainLampHcLampasBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View ivCover, ImageView ivOn, TouchView llDiy, TouchView llEdit,
      TouchView llGallery, TouchView llOn, TouchView llPalette, TouchView llRhythm,
      TouchView llText, TouchView xx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivOn = ivOn;
    this.llDiy = llDiy;
    this.llEdit = llEdit;
    this.llGallery = llGallery;
    this.llOn = llOn;
    this.llPalette = llPalette;
    this.llRhythm = llRhythm;
    this.llText = llText;
    this.xx = xx;
  }

  @NonNull
  public static FragmentCurtainLampHcLampasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated root to root; false uses root only to build
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentCurtainLampHcLampasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCurtainLampHcLampasBinding>inflateInternal(inflater, R.layout.fragment_curtain_lamp_hc_lampas, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCurtainLampHcLampasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentCurtainLampHcLampasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a view hierarchy itself.
    return ViewDataBinding.<FragmentCurtainLampHcLampasBinding>inflateInternal(inflater, R.layout.fragment_curtain_lamp_hc_lampas, null, false, component);
  }

  public static FragmentCurtainLampHcLampasBinding bind(@NonNull View view) {
    // Attaches to a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentCurtainLampHcLampasBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the general ViewDataBinding type, so the result is cast to this class.
    return (FragmentCurtainLampHcLampasBinding)bind(component, view, R.layout.fragment_curtain_lamp_hc_lampas);
  }
}
