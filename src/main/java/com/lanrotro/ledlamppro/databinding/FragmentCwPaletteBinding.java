/*
 * Binding for the fragment_cw_palette layout: it holds final references to an included
 * percentage-layout binding, a RainbowRingPalette and a TextView, and offers static factories that
 * either inflate the layout or attach to a view that already exists. Each inflate or bind overload
 * without a component argument gets DataBindingUtil's default component and passes it to the
 * overload that takes one. Those overloads call the ViewDataBinding base helpers with
 * R.layout.fragment_cw_palette and return the concrete binding produced for that layout.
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

public abstract class FragmentCwPaletteBinding extends ViewDataBinding {
  @NonNull
  public final IncludeCommonPalettePercentageLayoutBinding include;

  @NonNull
  public final RainbowRingPalette rrpWarmYellow;

  @NonNull
  public final TextView tvNum;

  /**
   * The three view fields are final and set only here, so a subclass must resolve every view
   * before calling this constructor; _localFieldCount is the number of observable slots the
   * subclass tracks.
   */
  protected FragmentCwPaletteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeCommonPalettePercentageLayoutBinding include, RainbowRingPalette rrpWarmYellow,
      TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.rrpWarmYellow = rrpWarmYellow;
    this.tvNum = tvNum;
  }

  @NonNull
  public static FragmentCwPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCwPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<FragmentCwPaletteBinding>inflateInternal(inflater, R.layout.fragment_cw_palette, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCwPaletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCwPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false gives a tree with no parent, so the caller must add the
    // returned root view to a container itself.
    return ViewDataBinding.<FragmentCwPaletteBinding>inflateInternal(inflater, R.layout.fragment_cw_palette, null, false, component);
  }

  public static FragmentCwPaletteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCwPaletteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base helper returns a binding for fragment_cw_palette, so the view
    // passed in should come from that layout.
    return (FragmentCwPaletteBinding)bind(component, view, R.layout.fragment_cw_palette);
  }
}
