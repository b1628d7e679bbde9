/*
 * Gives typed access to the tabRowCompose host and the ViewPager2 of the fragment_cf_rhythm
 * layout. Inflating or binding always ends in ViewDataBinding with R.layout.fragment_cf_rhythm;
 * the short overloads only fetch DataBindingUtil's default component first. Callers get back the
 * concrete subclass the mapper picks for that layout.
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

@SuppressWarnings("unchecked")
public abstract class FragmentCfRhythmBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView tabRowCompose;

  /**
   * A ViewPager2 shows no pages until the caller gives it an adapter; the binding only hands over
   * the reference.
   */
  @NonNull
  public final ViewPager2 vpRhythm;

  protected FragmentCfRhythmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView tabRowCompose, ViewPager2 vpRhythm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabRowCompose = tabRowCompose;
    this.vpRhythm = vpRhythm;
  }

  @NonNull
  public static FragmentCfRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCfRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCfRhythmBinding>inflateInternal(inflater, R.layout.fragment_cf_rhythm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCfRhythmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCfRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCfRhythmBinding>inflateInternal(inflater, R.layout.fragment_cf_rhythm, null, false, component);
  }

  /**
   * Use this on the root view of an already inflated fragment_cf_rhythm layout rather than
   * creating a new hierarchy.
   */
  public static FragmentCfRhythmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCfRhythmBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCfRhythmBinding)bind(component, view, R.layout.fragment_cf_rhythm);
  }
}
