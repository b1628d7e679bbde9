/*
 * Holds typed references to the layout's LinearLayout, two TextViews, a ComposeView and a
 * ViewPager2, plus static inflate and bind entry points for R.layout.fragment_sy_rhythm. A
 * subclass constructor supplies each view once. The inflate and bind overloads without a component
 * pass DataBindingUtil's default component on to the deprecated forms.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentSyRhythmBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final ComposeView tabRowCompose;

  @NonNull
  public final TextView tvGroupColorful;

  @NonNull
  public final TextView tvGroupSymphony;

  @NonNull
  public final ViewPager2 vpRhythm;

  /**
   * Passes _localFieldCount to the parent, which sizes its observed-field tracking from it, then
   * stores each view unchanged.
   */
  protected FragmentSyRhythmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llGroup, ComposeView tabRowCompose, TextView tvGroupColorful,
      TextView tvGroupSymphony, ViewPager2 vpRhythm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llGroup = llGroup;
    this.tabRowCompose = tabRowCompose;
    this.tvGroupColorful = tvGroupColorful;
    this.tvGroupSymphony = tvGroupSymphony;
    this.vpRhythm = vpRhythm;
  }

  /**
   * With attachToRoot false, root still supplies layout parameters, but the tree is not added to
   * it.
   */
  @NonNull
  public static FragmentSyRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes the component as Object and forwards it to inflateInternal with
   * this layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentSyRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSyRhythmBinding>inflateInternal(inflater, R.layout.fragment_sy_rhythm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyRhythmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the result is not added to any view group.
   */
  @NonNull
  @Deprecated
  public static FragmentSyRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSyRhythmBinding>inflateInternal(inflater, R.layout.fragment_sy_rhythm, null, false, component);
  }

  public static FragmentSyRhythmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the parent's lookup cast to this type, passing this layout's id to the lookup.
   */
  @Deprecated
  public static FragmentSyRhythmBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSyRhythmBinding)bind(component, view, R.layout.fragment_sy_rhythm);
  }
}
