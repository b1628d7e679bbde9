/*
 * Binding for the fragment_eave_music layout, exposing one ComposeView named musicPlayView that
 * hosts the Compose content. Static inflate overloads create the view tree from
 * R.layout.fragment_eave_music, and bind overloads wrap an existing tree. Each overload without a
 * component argument gets the default component from DataBindingUtil and hands off to the
 * deprecated variant that takes it explicitly, which then calls the ViewDataBinding helper.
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

public abstract class FragmentEaveMusicBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView musicPlayView;

  /**
   * musicPlayView is final and assigned only here, after the base class records the root view and
   * the observable-slot count.
   */
  protected FragmentEaveMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView musicPlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.musicPlayView = musicPlayView;
  }

  @NonNull
  public static FragmentEaveMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEaveMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; otherwise root is only used for layout
    // parameters and may be null.
    return ViewDataBinding.<FragmentEaveMusicBinding>inflateInternal(inflater, R.layout.fragment_eave_music, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEaveMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEaveMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent, so the caller must add the returned root view to a container.
    return ViewDataBinding.<FragmentEaveMusicBinding>inflateInternal(inflater, R.layout.fragment_eave_music, null, false, component);
  }

  public static FragmentEaveMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEaveMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, which assumes the view was inflated from
    // fragment_eave_music.
    return (FragmentEaveMusicBinding)bind(component, view, R.layout.fragment_eave_music);
  }
}
