/*
 * Holds the two views of the sync lamp mode fragment layout, a ComposeView and a RecyclerView, as
 * public final fields. Static factories either inflate that layout or attach to a view that is
 * already inflated. Each non-deprecated factory forwards to its deprecated twin with
 * DataBindingUtil's default component. The twin then calls the ViewDataBinding inflate or bind
 * routine keyed by R.layout.fragment_colorful_sync_lamp_mode, and
 * FragmentColorfulSyncLampModeBindingImpl fills the fields.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentColorfulSyncLampModeBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView dialogCompose;

  @NonNull
  public final RecyclerView rvMode;

  /**
   * Called by the concrete binding with views already located in the inflated tree.
   * _localFieldCount is the number of observables that binding tracks.
   */
  protected FragmentColorfulSyncLampModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView dialogCompose, RecyclerView rvMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCompose = dialogCompose;
    this.rvMode = rvMode;
  }

  @NonNull
  public static FragmentColorfulSyncLampModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentColorfulSyncLampModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentColorfulSyncLampModeBinding>inflateInternal(inflater, R.layout.fragment_colorful_sync_lamp_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentColorfulSyncLampModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentColorfulSyncLampModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentColorfulSyncLampModeBinding>inflateInternal(inflater, R.layout.fragment_colorful_sync_lamp_mode, null, false, component);
  }

  public static FragmentColorfulSyncLampModeBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentColorfulSyncLampModeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from this layout, since the library picks the binding by
    // the layout id passed here.
    return (FragmentColorfulSyncLampModeBinding)bind(component, view, R.layout.fragment_colorful_sync_lamp_mode);
  }
}
