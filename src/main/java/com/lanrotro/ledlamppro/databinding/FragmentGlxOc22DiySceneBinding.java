/*
 * Exposes the two views of fragment_glx_oc22_diy_scene: a RecyclerView and a ComposeView used as a
 * dialog host. Callers either inflate the layout or wrap an existing root with bind. Every
 * overload ends in ViewDataBinding with this layout id, and the overloads without a component
 * argument pass DataBindingUtil's default component.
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

public abstract class FragmentGlxOc22DiySceneBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView dialogCompose;

  @NonNull
  public final RecyclerView rvDiy;

  /**
   * Fields are assigned in parameter order, so a subclass must pass the dialog host first and the
   * list second.
   */
  protected FragmentGlxOc22DiySceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView dialogCompose, RecyclerView rvDiy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCompose = dialogCompose;
    this.rvDiy = rvDiy;
  }

  @NonNull
  public static FragmentGlxOc22DiySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGlxOc22DiySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this overload can return only this binding type;
    // attachToRoot decides whether the new view is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<FragmentGlxOc22DiySceneBinding>inflateInternal(inflater, R.layout.fragment_glx_oc22_diy_scene, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGlxOc22DiySceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGlxOc22DiySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<FragmentGlxOc22DiySceneBinding>inflateInternal(inflater, R.layout.fragment_glx_oc22_diy_scene, null, false, component);
  }

  public static FragmentGlxOc22DiySceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGlxOc22DiySceneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of fragment_glx_oc22_diy_scene, because the
    // binding is chosen by that layout id.
    return (FragmentGlxOc22DiySceneBinding)bind(component, view, R.layout.fragment_glx_oc22_diy_scene);
  }
}
