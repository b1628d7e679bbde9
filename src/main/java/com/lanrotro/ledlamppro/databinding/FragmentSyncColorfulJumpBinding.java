/*
 * Exposes colorJumpScreenCompose, the only view of the fragment_sync_colorful_jump layout, as a
 * typed field. inflate creates the view tree from the layout resource, and bind attaches a binding
 * to a tree that already exists. In both cases the ViewDataBinding runtime constructs the concrete
 * subclass. Each short overload fills the component argument with
 * DataBindingUtil.getDefaultComponent() before delegating.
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

public abstract class FragmentSyncColorfulJumpBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView colorJumpScreenCompose;

  /**
   * The field is final and assigned only here, so the view reference stays the same for the life
   * of the binding.
   */
  protected FragmentSyncColorfulJumpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView colorJumpScreenCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorJumpScreenCompose = colorJumpScreenCompose;
  }

  @NonNull
  public static FragmentSyncColorfulJumpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on every call, so a component set later through
    // DataBindingUtil applies to bindings created afterwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncColorfulJumpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSyncColorfulJumpBinding>inflateInternal(inflater, R.layout.fragment_sync_colorful_jump, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyncColorfulJumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncColorfulJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSyncColorfulJumpBinding>inflateInternal(inflater, R.layout.fragment_sync_colorful_jump, null, false, component);
  }

  public static FragmentSyncColorfulJumpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSyncColorfulJumpBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSyncColorfulJumpBinding)bind(component, view, R.layout.fragment_sync_colorful_jump);
  }
}
