/*
 * Holds the single ComposeView of the fragment_fires_mode_rv layout. It builds the binding either
 * by inflating that layout or by binding a view already inflated from it. Overloads without a
 * component forward DataBindingUtil.getDefaultComponent() to the deprecated ones, and those pass
 * R.layout.fragment_fires_mode_rv to ViewDataBinding.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentFiresModeRvBinding extends ViewDataBinding {
  public final ComposeView sceneListCompose;

  /**
   * Called by the concrete binding with the view it found under the layout's id; the field is
   * final, so it stays fixed for the binding's life.
   */
  protected FragmentFiresModeRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView sceneListCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sceneListCompose = sceneListCompose;
  }

  public static FragmentFiresModeRvBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFiresModeRvBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentFiresModeRvBinding>inflateInternal(inflater, R.layout.fragment_fires_mode_rv, root, attachToRoot, component);
  }

  public static FragmentFiresModeRvBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFiresModeRvBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attach set to false, the returned root stays detached until the
    // caller adds it.
    return ViewDataBinding.<FragmentFiresModeRvBinding>inflateInternal(inflater, R.layout.fragment_fires_mode_rv, null, false, component);
  }

  public static FragmentFiresModeRvBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFiresModeRvBinding bind(View view, Object component) {
    return (FragmentFiresModeRvBinding)bind(component, view, R.layout.fragment_fires_mode_rv);
  }
}
