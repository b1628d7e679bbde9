/*
 * Provides typed entry points that turn the item_add_scenes_mode_layout resource into a
 * data-binding object, either by inflating it or by wrapping a view that is already inflated.
 * Every factory method passes that one layout id to ViewDataBinding's inflateInternal or bind, so
 * the concrete binding chosen for the layout is what comes back.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ItemAddScenesModeLayoutBinding extends ViewDataBinding {
  protected ItemAddScenesModeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemAddScenesModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, passing the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddScenesModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddScenesModeLayoutBinding>inflateInternal(inflater, R.layout.item_add_scenes_mode_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddScenesModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddScenesModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent is given, so the root gets no layout params from a container.
    return ViewDataBinding.<ItemAddScenesModeLayoutBinding>inflateInternal(inflater, R.layout.item_add_scenes_mode_layout, null, false, component);
  }

  public static ItemAddScenesModeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddScenesModeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_add_scenes_mode_layout, since bind
    // picks the binding class by that layout id.
    return (ItemAddScenesModeLayoutBinding)bind(component, view, R.layout.item_add_scenes_mode_layout);
  }
}
