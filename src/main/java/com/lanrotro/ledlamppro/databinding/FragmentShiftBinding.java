/*
 * Gives typed access to the five views of the fragment_shift layout: a SeekBar, a SegmentTabLayout
 * and three TextViews. All are final fields set once by the protected constructor, so instances
 * come from a subclass through the static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id and each bind overload in
 * ViewDataBinding.bind, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.SegmentTabLayout;
import com.lanrotro.ledlamppro.R;

public abstract class FragmentShiftBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar csbMoveSize;

  @NonNull
  public final SegmentTabLayout stb;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvMoveSize;

  @NonNull
  public final TextView tvSave;

  /**
   * Arguments arrive in field order and are stored as-is; a subclass must pass views of these
   * exact types.
   */
  protected FragmentShiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar csbMoveSize, SegmentTabLayout stb, TextView tvDirection, TextView tvMoveSize,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csbMoveSize = csbMoveSize;
    this.stb = stb;
    this.tvDirection = tvDirection;
    this.tvMoveSize = tvMoveSize;
    this.tvSave = tvSave;
  }

  @NonNull
  public static FragmentShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component passed on is null unless one has been set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root still supplies layout params for the returned view,
    // which is left unattached.
    return ViewDataBinding.<FragmentShiftBinding>inflateInternal(inflater, R.layout.fragment_shift, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach leave the root view without container layout params until the
    // caller adds it to a parent.
    return ViewDataBinding.<FragmentShiftBinding>inflateInternal(inflater, R.layout.fragment_shift, null, false, component);
  }

  public static FragmentShiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShiftBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_shift instead of inflating again; the result of
    // the base call is cast to this type.
    return (FragmentShiftBinding)bind(component, view, R.layout.fragment_shift);
  }
}
