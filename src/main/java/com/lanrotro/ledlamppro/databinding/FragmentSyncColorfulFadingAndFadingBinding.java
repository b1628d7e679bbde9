/*
 * Gives typed access to the single ComposeView in the fragment_sync_colorful_fading_and_fading
 * layout. There are two ways to obtain the binding: inflate builds the tree from the layout
 * resource, optionally under a parent, and bind wraps a tree inflated elsewhere. Every overload
 * without a component argument supplies DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated twin, which does the work through the ViewDataBinding runtime.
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

public abstract class FragmentSyncColorfulFadingAndFadingBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView fadingScreen;

  /**
   * The subclass locates the ComposeView in the tree and passes it in, so the field is set before
   * any caller sees the binding.
   */
  protected FragmentSyncColorfulFadingAndFadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView fadingScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fadingScreen = fadingScreen;
  }

  @NonNull
  public static FragmentSyncColorfulFadingAndFadingBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncColorfulFadingAndFadingBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the tree joins root immediately. With false, root only supplies
    // layout parameters for the returned detached tree.
    return ViewDataBinding.<FragmentSyncColorfulFadingAndFadingBinding>inflateInternal(inflater, R.layout.fragment_sync_colorful_fading_and_fading, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyncColorfulFadingAndFadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyncColorfulFadingAndFadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSyncColorfulFadingAndFadingBinding>inflateInternal(inflater, R.layout.fragment_sync_colorful_fading_and_fading, null, false, component);
  }

  public static FragmentSyncColorfulFadingAndFadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSyncColorfulFadingAndFadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSyncColorfulFadingAndFadingBinding)bind(component, view, R.layout.fragment_sync_colorful_fading_and_fading);
  }
}
