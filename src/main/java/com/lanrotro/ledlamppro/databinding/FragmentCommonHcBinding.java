/*
 * Abstract binding for the fragment_common_hc layout that exposes ten views as final public
 * fields. Static inflate and bind methods send the layout id to ViewDataBinding, and the
 * non-deprecated overloads just add the default component. The library creates the concrete
 * subclass, which hands the views to the protected constructor where each field is assigned once.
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

public abstract class FragmentCommonHcBinding extends ViewDataBinding {
  /**
   * Typed as View, so nothing beyond View methods is guaranteed.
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
   * The subclass must pass views in this alphabetical order. _localFieldCount reaches the library
   * unchanged and sizes its observable-field tracking.
   */
  protected FragmentCommonHcBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Uses the registered default component, or null if there is none.
   */
  @NonNull
  public static FragmentCommonHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false, the parent supplies layout params but does not receive
    // the view.
    return ViewDataBinding.<FragmentCommonHcBinding>inflateInternal(inflater, R.layout.fragment_common_hc, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonHcBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout_ attributes are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonHcBinding>inflateInternal(inflater, R.layout.fragment_common_hc, null, false, component);
  }

  /**
   * For a view already inflated from fragment_common_hc.
   */
  public static FragmentCommonHcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonHcBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views inflated from this layout id.
    return (FragmentCommonHcBinding)bind(component, view, R.layout.fragment_common_hc);
  }
}
