/*
 * Gives typed access to three views of the fragment_sy_scence layout: a LinearLayout, a
 * ComposeView and a ViewPager2. The static inflate overloads build the view tree from that layout
 * resource, while bind wraps a tree that was inflated elsewhere. Both paths return a concrete
 * subclass created by the data binding runtime. Overloads without a component argument fill it in
 * from DataBindingUtil.getDefaultComponent() and forward to the deprecated overload that takes
 * one.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentSyScenceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCommon;

  @NonNull
  public final ComposeView tabRowCompose;

  @NonNull
  public final ViewPager2 vpScene;

  /**
   * Subclasses pass in views they have already found in the tree, and the local field count tells
   * the base class how many observable fields to track.
   */
  protected FragmentSyScenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCommon, ComposeView tabRowCompose, ViewPager2 vpScene) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCommon = llCommon;
    this.tabRowCompose = tabRowCompose;
    this.vpScene = vpScene;
  }

  @NonNull
  public static FragmentSyScenceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyScenceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSyScenceBinding>inflateInternal(inflater, R.layout.fragment_sy_scence, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyScenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSyScenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree, so the caller must add the
    // root view to a container itself.
    return ViewDataBinding.<FragmentSyScenceBinding>inflateInternal(inflater, R.layout.fragment_sy_scence, null, false, component);
  }

  public static FragmentSyScenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSyScenceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding class the runtime builds for the view; the
    // cast then narrows the result to this type.
    return (FragmentSyScenceBinding)bind(component, view, R.layout.fragment_sy_scence);
  }
}
