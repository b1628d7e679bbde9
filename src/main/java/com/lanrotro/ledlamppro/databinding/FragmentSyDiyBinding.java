/*
 * Holds typed references to the two views with IDs in the fragment_sy_diy layout, a ComposeView
 * and a RecyclerView. It offers static factories that either inflate that layout or attach to a
 * view already inflated from it. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.fragment_sy_diy, so the result is the concrete binding for
 * that layout. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentSyDiyBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView dialogCompose;

  @NonNull
  public final RecyclerView rvDiy;

  /**
   * Subclasses pass in the views already located in the inflated tree, and the final fields are
   * set once here.
   */
  protected FragmentSyDiyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView dialogCompose, RecyclerView rvDiy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCompose = dialogCompose;
    this.rvDiy = rvDiy;
  }

  @NonNull
  public static FragmentSyDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSyDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned view itself.
    return ViewDataBinding.<FragmentSyDiyBinding>inflateInternal(inflater, R.layout.fragment_sy_diy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyDiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSyDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSyDiyBinding>inflateInternal(inflater, R.layout.fragment_sy_diy, null, false, component);
  }

  public static FragmentSyDiyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSyDiyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSyDiyBinding)bind(component, view, R.layout.fragment_sy_diy);
  }
}
