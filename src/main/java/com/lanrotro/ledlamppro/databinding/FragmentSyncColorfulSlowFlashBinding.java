/*
 * Gives typed access to five views of the fragment_sync_colorful_slow_flash layout: two SeekBars
 * and three TextViews. The static inflate overloads create the tree from the layout resource, and
 * bind wraps an existing one. Both return the concrete subclass built by the ViewDataBinding
 * runtime. Overloads that omit the component argument use DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentSyncColorfulSlowFlashBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar csbColorChangeSize;

  @NonNull
  public final SeekBar csbColorRetentionTime;

  @NonNull
  public final TextView tvColorChangeSize;

  @NonNull
  public final TextView tvColorRetentionTime;

  @NonNull
  public final TextView tvSave;

  /**
   * Parameters follow the alphabetical order of the field names rather than the slot order used by
   * the subclass, so the subclass must place each cast array slot in the matching position.
   */
  protected FragmentSyncColorfulSlowFlashBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SeekBar csbColorChangeSize, SeekBar csbColorRetentionTime,
      TextView tvColorChangeSize, TextView tvColorRetentionTime, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csbColorChangeSize = csbColorChangeSize;
    this.csbColorRetentionTime = csbColorRetentionTime;
    this.tvColorChangeSize = tvColorChangeSize;
    this.tvColorRetentionTime = tvColorRetentionTime;
    this.tvSave = tvSave;
  }

  @NonNull
  public static FragmentSyncColorfulSlowFlashBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncColorfulSlowFlashBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root. Either way, root's layout
    // parameters are applied to the top view.
    return ViewDataBinding.<FragmentSyncColorfulSlowFlashBinding>inflateInternal(inflater, R.layout.fragment_sync_colorful_slow_flash, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyncColorfulSlowFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncColorfulSlowFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSyncColorfulSlowFlashBinding>inflateInternal(inflater, R.layout.fragment_sync_colorful_slow_flash, null, false, component);
  }

  public static FragmentSyncColorfulSlowFlashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSyncColorfulSlowFlashBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here makes the runtime build this layout's binding, which the cast then
    // narrows to this type.
    return (FragmentSyncColorfulSlowFlashBinding)bind(component, view, R.layout.fragment_sync_colorful_slow_flash);
  }
}
