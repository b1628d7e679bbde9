/*
 * Gives typed access to the views in the fragment_two_line_point_rhythm layout: a RecyclerView, a
 * ViewPager2 and a ComposeView. The inflate overloads create the view tree from that layout and
 * return the binding. The bind overloads instead wrap a view tree that already exists. Every
 * overload that takes no component passes DataBindingUtil's default component to the overload that
 * does, so each path ends in inflateInternal or bind with this layout id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentTwoLinePointRhythmBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView effectRv;

  @NonNull
  public final ViewPager2 rhythmPager;

  @NonNull
  public final ComposeView tabRowCompose;

  /**
   * Callers pass in the three views already found in the inflated tree. The root and the local
   * field count go to ViewDataBinding, which sizes its tracking of observed fields by that count.
   */
  protected FragmentTwoLinePointRhythmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView effectRv, ViewPager2 rhythmPager, ComposeView tabRowCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.effectRv = effectRv;
    this.rhythmPager = rhythmPager;
    this.tabRowCompose = tabRowCompose;
  }

  @NonNull
  public static FragmentTwoLinePointRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root as a child. With false, root
    // only supplies layout parameters for the returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTwoLinePointRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects what inflateInternal inflates, so the returned object is the binding
    // registered for fragment_two_line_point_rhythm.
    return ViewDataBinding.<FragmentTwoLinePointRhythmBinding>inflateInternal(inflater, R.layout.fragment_two_line_point_rhythm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTwoLinePointRhythmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTwoLinePointRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view has no container layout parameters and is not attached
    // anywhere. The caller must add getRoot() to a container itself.
    return ViewDataBinding.<FragmentTwoLinePointRhythmBinding>inflateInternal(inflater, R.layout.fragment_two_line_point_rhythm, null, false, component);
  }

  public static FragmentTwoLinePointRhythmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentTwoLinePointRhythmBinding bind(@NonNull View view, @Nullable Object component) {
    // No views are created here. The view must already be the root of a tree inflated from this
    // layout for the cast to this type to succeed.
    return (FragmentTwoLinePointRhythmBinding)bind(component, view, R.layout.fragment_two_line_point_rhythm);
  }
}
