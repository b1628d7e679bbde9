/*
 * Exposes three ComposeView children of the fragment_music layout, plus includeTop, the binding of
 * an included top layout. It creates the binding by inflating fragment_music or by binding to an
 * existing root view. FragmentMusicBindingImpl builds the instance, fills these fields and links
 * includeTop so that rebinding and lifecycle reach the included views. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentMusicBinding extends ViewDataBinding {
  public final ComposeView curtainStyleCompose;

  public final ComposeView drumsModeListCompose;

  /**
   * This field is a nested binding rather than a view, so the views of the included layout are
   * reached through its own fields.
   */
  public final IncludeCommonFragmentMusicTopLayoutBinding includeTop;

  public final ComposeView playSettingCompose;

  /**
   * Parameters follow alphabetical field order, so the subclass must match each slot to the right
   * view. The three ComposeView arguments are interchangeable to the compiler.
   */
  protected FragmentMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView curtainStyleCompose, ComposeView drumsModeListCompose,
      IncludeCommonFragmentMusicTopLayoutBinding includeTop, ComposeView playSettingCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.curtainStyleCompose = curtainStyleCompose;
    this.drumsModeListCompose = drumsModeListCompose;
    this.includeTop = includeTop;
    this.playSettingCompose = playSettingCompose;
  }

  public static FragmentMusicBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMusicBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentMusicBinding>inflateInternal(inflater, R.layout.fragment_music, root, attachToRoot, component);
  }

  public static FragmentMusicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMusicBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentMusicBinding>inflateInternal(inflater, R.layout.fragment_music, null, false, component);
  }

  public static FragmentMusicBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMusicBinding bind(View view, Object component) {
    return (FragmentMusicBinding)bind(component, view, R.layout.fragment_music);
  }
}
