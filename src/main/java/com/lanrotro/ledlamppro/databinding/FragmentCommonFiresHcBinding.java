/*
 * Abstract binding for the fragment_common_fires_hc layout that holds its ten views as final
 * public fields. Each static inflate and bind method delegates, directly or through an overload,
 * to ViewDataBinding with that layout id. The library constructs the concrete subclass, which
 * passes the views through the protected constructor. The fields are set once there and never
 * change afterward.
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

public abstract class FragmentCommonFiresHcBinding extends ViewDataBinding {
  /**
   * A plain View; only View methods are available on it without a cast.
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
   * Views must arrive in this alphabetical order from the subclass, or fields receive the wrong
   * views. _localFieldCount is forwarded to the library, and the subclass passes 0.
   */
  protected FragmentCommonFiresHcBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Adds DataBindingUtil's default component, null unless one was registered.
   */
  @NonNull
  public static FragmentCommonFiresHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonFiresHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot work as in LayoutInflater; with attachToRoot false, the root only
    // provides layout params.
    return ViewDataBinding.<FragmentCommonFiresHcBinding>inflateInternal(inflater, R.layout.fragment_common_fires_hc, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonFiresHcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the XML root's layout_ attributes are ignored and the view
    // starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonFiresHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonFiresHcBinding>inflateInternal(inflater, R.layout.fragment_common_fires_hc, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating anew.
   */
  public static FragmentCommonFiresHcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonFiresHcBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_common_fires_hc; the layout id selects the
    // subclass.
    return (FragmentCommonFiresHcBinding)bind(component, view, R.layout.fragment_common_fires_hc);
  }
}
