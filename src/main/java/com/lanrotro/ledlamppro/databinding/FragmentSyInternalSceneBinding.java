/*
 * Wraps the two ComposeViews of fragment_sy_internal_scene, sceneListCompose and
 * modeCircleCompose. It exposes static factories that inflate that layout or attach to an existing
 * view from it. All inflate and bind overloads delegate to ViewDataBinding with
 * R.layout.fragment_sy_internal_scene, and they use DataBindingUtil.getDefaultComponent() when no
 * component is given.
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

public abstract class FragmentSyInternalSceneBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView sceneListCompose;
  @NonNull
  public final ComposeView modeCircleCompose;

  /**
   * The constructor takes modeCircleCompose before sceneListCompose, the reverse of the field
   * order, so a subclass must pass the views in this parameter order or the two fields end up
   * swapped.
   */
  protected FragmentSyInternalSceneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView modeCircleCompose, ComposeView sceneListCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sceneListCompose = sceneListCompose;
    this.modeCircleCompose = modeCircleCompose;
  }

  @NonNull
  public static FragmentSyInternalSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSyInternalSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSyInternalSceneBinding>inflateInternal(inflater, R.layout.fragment_sy_internal_scene, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyInternalSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSyInternalSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSyInternalSceneBinding>inflateInternal(inflater, R.layout.fragment_sy_internal_scene, null, false, component);
  }

  public static FragmentSyInternalSceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSyInternalSceneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from
    // fragment_sy_internal_scene.
    return (FragmentSyInternalSceneBinding)bind(component, view, R.layout.fragment_sy_internal_scene);
  }
}
