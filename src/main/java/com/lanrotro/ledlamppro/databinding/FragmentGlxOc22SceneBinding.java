/*
 * Exposes three views of fragment_glx_oc22_scene: a LinearLayout, a ComposeView for a tab row and
 * a ViewPager2 for the scene pages. Callers inflate the layout or bind an already inflated root.
 * All overloads reach ViewDataBinding with this layout id, and the overloads without a component
 * argument supply DataBindingUtil's default component.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentGlxOc22SceneBinding extends ViewDataBinding {
  /**
   * The Impl fills this field from slot 0 of the mapped array, so it is the layout's root view,
   * not a child.
   */
  @NonNull
  public final LinearLayout llCommon;

  @NonNull
  public final ComposeView tabRowCompose;

  @NonNull
  public final ViewPager2 vpScene;

  /**
   * Views are stored in parameter order, so a subclass must pass the root first, then the tab row,
   * then the pager.
   */
  protected FragmentGlxOc22SceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCommon, ComposeView tabRowCompose, ViewPager2 vpScene) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCommon = llCommon;
    this.tabRowCompose = tabRowCompose;
    this.vpScene = vpScene;
  }

  @NonNull
  public static FragmentGlxOc22SceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGlxOc22SceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses between adding the inflated view to root and only taking root's layout
    // parameters.
    return ViewDataBinding.<FragmentGlxOc22SceneBinding>inflateInternal(inflater, R.layout.fragment_glx_oc22_scene, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGlxOc22SceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGlxOc22SceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach; the caller places the returned root.
    return ViewDataBinding.<FragmentGlxOc22SceneBinding>inflateInternal(inflater, R.layout.fragment_glx_oc22_scene, null, false, component);
  }

  public static FragmentGlxOc22SceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGlxOc22SceneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of fragment_glx_oc22_scene, because the
    // binding is chosen by that layout id.
    return (FragmentGlxOc22SceneBinding)bind(component, view, R.layout.fragment_glx_oc22_scene);
  }
}
