/*
 * Wraps the single ComposeView of the fragment_cf_scene layout in a typed binding. The inflate and
 * bind pairs differ only in whether the caller supplies a component; the short ones fetch
 * DataBindingUtil's default and delegate, and the long ones pass R.layout.fragment_cf_scene to
 * ViewDataBinding.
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

@SuppressWarnings("unchecked")
public abstract class FragmentCfSceneBinding extends ViewDataBinding {
  /**
   * A ComposeView stays empty until setContent is called on it; nothing in this binding does that.
   */
  @NonNull
  public final ComposeView sceneListCompose;

  protected FragmentCfSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView sceneListCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sceneListCompose = sceneListCompose;
  }

  /**
   * With attachToRoot false the parent is used only for layout params and the root comes back
   * detached.
   */
  @NonNull
  public static FragmentCfSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCfSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCfSceneBinding>inflateInternal(inflater, R.layout.fragment_cf_scene, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCfSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCfSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCfSceneBinding>inflateInternal(inflater, R.layout.fragment_cf_scene, null, false, component);
  }

  /**
   * Attaches to a view inflated earlier from fragment_cf_scene instead of creating a new one.
   */
  public static FragmentCfSceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCfSceneBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCfSceneBinding)bind(component, view, R.layout.fragment_cf_scene);
  }
}
