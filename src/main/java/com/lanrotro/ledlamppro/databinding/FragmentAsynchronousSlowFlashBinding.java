/*
 * Gives typed access to the asynchronous slow flash fragment's two SeekBars and three TextViews,
 * with static factories that inflate R.layout.fragment_asynchronous_slow_flash or bind an existing
 * root view of it. Each factory reaches a ViewDataBinding helper that returns the binding
 * registered for the layout, and the overloads without a component supply DataBindingUtil's
 * default component.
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

import com.lanrotro.ledlamppro.R;

public abstract class FragmentAsynchronousSlowFlashBinding extends ViewDataBinding {
  /**
   * Typed as the platform SeekBar, so listeners use SeekBar.OnSeekBarChangeListener.
   */
  @NonNull
  public final SeekBar csbColorChangeSize;

  @NonNull
  public final SeekBar csbColorRetentionTime;

  /**
   * tvColorChangeSize and tvColorRetentionTime are separate from the SeekBars, and any text in
   * them is set by the caller because this class binds no values.
   */
  @NonNull
  public final TextView tvColorChangeSize;

  @NonNull
  public final TextView tvColorRetentionTime;

  @NonNull
  public final TextView tvSave;

  /**
   * Parameters follow field-name order, so a subclass must pass its views in this order.
   */
  protected FragmentAsynchronousSlowFlashBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SeekBar csbColorChangeSize, SeekBar csbColorRetentionTime,
      TextView tvColorChangeSize, TextView tvColorRetentionTime, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csbColorChangeSize = csbColorChangeSize;
    this.csbColorRetentionTime = csbColorRetentionTime;
    this.tvColorChangeSize = tvColorChangeSize;
    this.tvColorRetentionTime = tvColorRetentionTime;
    this.tvSave = tvSave;
  }

  /**
   * With attachToRoot false, root supplies layout parameters only and the caller attaches the
   * view.
   */
  @NonNull
  public static FragmentAsynchronousSlowFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAsynchronousSlowFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAsynchronousSlowFlashBinding>inflateInternal(inflater, R.layout.fragment_asynchronous_slow_flash, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAsynchronousSlowFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAsynchronousSlowFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's layout_ attributes unresolved.
    return ViewDataBinding.<FragmentAsynchronousSlowFlashBinding>inflateInternal(inflater, R.layout.fragment_asynchronous_slow_flash, null, false, component);
  }

  @NonNull
  public static FragmentAsynchronousSlowFlashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAsynchronousSlowFlashBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_asynchronous_slow_flash layout for the cast to hold.
    return (FragmentAsynchronousSlowFlashBinding)bind(component, view, R.layout.fragment_asynchronous_slow_flash);
  }
}
