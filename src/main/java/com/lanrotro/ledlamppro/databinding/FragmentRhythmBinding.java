/*
 * Gives typed access to the two views of the fragment_rhythm layout, a MagicIndicator and a
 * ViewPager2, stored by the constructor in final fields. The class is abstract, so instances come
 * through the static factories. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * the layout id and each bind overload in ViewDataBinding.bind, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanrotro.ledlamppro.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentRhythmBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magic;

  @NonNull
  public final ViewPager2 vpFragment;

  /**
   * Both views are assigned only here and, being final, stay the same objects for the binding's
   * lifetime.
   */
  protected FragmentRhythmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magic, ViewPager2 vpFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magic = magic;
    this.vpFragment = vpFragment;
  }

  @NonNull
  public static FragmentRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent() returns null unless a default component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the new view its layout params even when attachToRoot is false.
    return ViewDataBinding.<FragmentRhythmBinding>inflateInternal(inflater, R.layout.fragment_rhythm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRhythmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root carries no layout params from a container until the
    // caller attaches it.
    return ViewDataBinding.<FragmentRhythmBinding>inflateInternal(inflater, R.layout.fragment_rhythm, null, false, component);
  }

  public static FragmentRhythmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRhythmBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_rhythm rather than creating a new tree.
    return (FragmentRhythmBinding)bind(component, view, R.layout.fragment_rhythm);
  }
}
