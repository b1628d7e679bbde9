/*
 * Binds fragment_glx_oc22_internal_scene, whose only exposed view is a ComposeView for a scene
 * list. Callers get an instance by inflating the layout or by binding an already inflated root.
 * Every overload ends in ViewDataBinding with this one layout id, and the overloads without a
 * component argument fill in DataBindingUtil's default component, so both paths give the same kind
 * of binding.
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

public abstract class FragmentGlxOc22InternalSceneBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView sceneListCompose;

  /**
   * Protected, so only a subclass that has already located sceneListCompose in the inflated views
   * can create an instance; _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentGlxOc22InternalSceneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView sceneListCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sceneListCompose = sceneListCompose;
  }

  @NonNull
  public static FragmentGlxOc22InternalSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGlxOc22InternalSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and the caller adds the view later.
    return ViewDataBinding.<FragmentGlxOc22InternalSceneBinding>inflateInternal(inflater, R.layout.fragment_glx_oc22_internal_scene, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGlxOc22InternalSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGlxOc22InternalSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no container layout parameters until it is
    // attached.
    return ViewDataBinding.<FragmentGlxOc22InternalSceneBinding>inflateInternal(inflater, R.layout.fragment_glx_oc22_internal_scene, null, false, component);
  }

  public static FragmentGlxOc22InternalSceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGlxOc22InternalSceneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of fragment_glx_oc22_internal_scene for this cast to hold, because the
    // binding is looked up by that layout id.
    return (FragmentGlxOc22InternalSceneBinding)bind(component, view, R.layout.fragment_glx_oc22_internal_scene);
  }
}
