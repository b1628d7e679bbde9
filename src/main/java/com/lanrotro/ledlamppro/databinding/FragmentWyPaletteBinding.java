/*
 * Gives typed access to the fragment_wy_palette layout. It exposes a RainbowRingPalette, a
 * TextView and a nested binding for the included palette-percentage layout. The inflate overloads
 * build the tree through inflateInternal with that layout id, either under a parent or detached.
 * The bind overloads wrap a tree that already exists. Overloads without a component supply
 * DataBindingUtil's default one before delegating.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.RainbowRingPalette;

public abstract class FragmentWyPaletteBinding extends ViewDataBinding {
  /**
   * This is the binding of the included layout, not a single view. Its own views are reached
   * through its fields.
   */
  @NonNull
  public final IncludeCommonPalettePercentageLayoutBinding include;

  @NonNull
  public final RainbowRingPalette rrpWarmYellow;

  @NonNull
  public final TextView tvNum;

  /**
   * All three values come from the inflated tree. The first three arguments set up
   * ViewDataBinding's change tracking.
   */
  protected FragmentWyPaletteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeCommonPalettePercentageLayoutBinding include, RainbowRingPalette rrpWarmYellow,
      TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.rrpWarmYellow = rrpWarmYellow;
    this.tvNum = tvNum;
  }

  @NonNull
  public static FragmentWyPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag through unchanged, adding only the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWyPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. Either way, the binding for
    // fragment_wy_palette is returned.
    return ViewDataBinding.<FragmentWyPaletteBinding>inflateInternal(inflater, R.layout.fragment_wy_palette, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWyPaletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWyPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned detached and without container layout
    // parameters.
    return ViewDataBinding.<FragmentWyPaletteBinding>inflateInternal(inflater, R.layout.fragment_wy_palette, null, false, component);
  }

  public static FragmentWyPaletteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentWyPaletteBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree rather than creating one. The given view must be that tree's root for
    // the lookup to yield this type.
    return (FragmentWyPaletteBinding)bind(component, view, R.layout.fragment_wy_palette);
  }
}
