/*
 * Binding for the fragment_eave_rhythm layout, exposing two ComposeViews for a tab row and a
 * rhythm-mode panel plus a ViewPager2 for paged content. Static inflate overloads create the tree
 * from R.layout.fragment_eave_rhythm, and bind overloads wrap a tree that already exists.
 * Overloads without a component argument get DataBindingUtil's default component and delegate to
 * the deprecated variants, which call the ViewDataBinding helpers and return the concrete binding
 * for this layout.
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
import androidx.viewpager2.widget.ViewPager2;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentEaveRhythmBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView rhythmModeCompose;

  @NonNull
  public final ViewPager2 rhythmPager;

  @NonNull
  public final ComposeView tabRowCompose;

  /**
   * The three final view fields are set once here; the subclass must hand them over in this exact
   * order, with rhythmModeCompose first and tabRowCompose last.
   */
  protected FragmentEaveRhythmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView rhythmModeCompose, ViewPager2 rhythmPager, ComposeView tabRowCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rhythmModeCompose = rhythmModeCompose;
    this.rhythmPager = rhythmPager;
    this.tabRowCompose = tabRowCompose;
  }

  @NonNull
  public static FragmentEaveRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEaveRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root at once; with false, root only provides layout
    // parameters and may be null.
    return ViewDataBinding.<FragmentEaveRhythmBinding>inflateInternal(inflater, R.layout.fragment_eave_rhythm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEaveRhythmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEaveRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentEaveRhythmBinding>inflateInternal(inflater, R.layout.fragment_eave_rhythm, null, false, component);
  }

  public static FragmentEaveRhythmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEaveRhythmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned by the base helper was created for
    // fragment_eave_rhythm.
    return (FragmentEaveRhythmBinding)bind(component, view, R.layout.fragment_eave_rhythm);
  }
}
