/*
 * Abstract binding for the fragment_common_fan_hc layout that holds its ten views as final public
 * fields. The static inflate and bind methods pass the layout id to ViewDataBinding, which builds
 * the concrete subclass. That subclass then calls the protected constructor with the views. Each
 * non-deprecated overload only adds the default component and delegates to its deprecated
 * counterpart.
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

public abstract class FragmentCommonFanHcBinding extends ViewDataBinding {
  /**
   * Declared as View, not ImageView, so its layout class is not fixed here.
   */
  @NonNull
  public final View ivCover;

  @NonNull
  public final ImageView ivOn;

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
   * The subclass must supply views in this alphabetical order; a mismatch assigns views to the
   * wrong fields. _localFieldCount goes to the library unchanged.
   */
  protected FragmentCommonFanHcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivCover, ImageView ivOn, TouchView llEdit, TouchView llMode, TouchView llOn,
      TouchView llPalette, TouchView llRhythm, TouchView llScene, TouchView llTiming, TouchView xx) {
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

  /**
   * Fills in DataBindingUtil's default component, which is null if none was registered.
   */
  @NonNull
  public static FragmentCommonFanHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonFanHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: a non-null root with attachToRoot false lends layout params
    // without adding the view.
    return ViewDataBinding.<FragmentCommonFanHcBinding>inflateInternal(inflater, R.layout.fragment_common_fan_hc, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonFanHcBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the XML root's layout_ attributes are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonFanHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonFanHcBinding>inflateInternal(inflater, R.layout.fragment_common_fan_hc, null, false, component);
  }

  /**
   * Use this for a view already inflated from fragment_common_fan_hc.
   */
  public static FragmentCommonFanHcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonFanHcBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this class; a view from another layout yields a different binding or
    // none.
    return (FragmentCommonFanHcBinding)bind(component, view, R.layout.fragment_common_fan_hc);
  }
}
