/*
 * Binds the fragment_sync_colorful_flashing layout to a class that exposes its one ComposeView,
 * syFlashingScreen. Callers either inflate the layout through the static inflate methods or wrap
 * an existing view with bind. Both paths end in the ViewDataBinding runtime, which instantiates
 * the concrete subclass for this layout id. Overloads that lack a component argument take
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads.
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

import com.lanrotro.ledlamppro.R;

public abstract class FragmentSyncColorfulFlashingBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView syFlashingScreen;

  protected FragmentSyncColorfulFlashingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView syFlashingScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.syFlashingScreen = syFlashingScreen;
  }

  @NonNull
  public static FragmentSyncColorfulFlashingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncColorfulFlashingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSyncColorfulFlashingBinding>inflateInternal(inflater, R.layout.fragment_sync_colorful_flashing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyncColorfulFlashingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncColorfulFlashingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's XML layout parameters are not applied, and the caller must
    // attach the returned root itself.
    return ViewDataBinding.<FragmentSyncColorfulFlashingBinding>inflateInternal(inflater, R.layout.fragment_sync_colorful_flashing, null, false, component);
  }

  public static FragmentSyncColorfulFlashingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSyncColorfulFlashingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the runtime building this layout's binding subclass, which it chooses by
    // the layout id passed alongside the view.
    return (FragmentSyncColorfulFlashingBinding)bind(component, view, R.layout.fragment_sync_colorful_flashing);
  }
}
