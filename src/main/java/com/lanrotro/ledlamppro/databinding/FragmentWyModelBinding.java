/*
 * Binds the fragment_wy_model layout, whose one exposed view is the RecyclerView rvModel. The
 * inflate overloads build the tree from that layout, either under a caller-given parent or
 * detached. The bind overloads wrap a tree that already exists. Overloads without a component pass
 * DataBindingUtil's default component to their component-taking counterparts, which do the work.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentWyModelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvModel;

  /**
   * Takes the RecyclerView found in the inflated tree, along with the arguments ViewDataBinding
   * uses to track changes.
   */
  protected FragmentWyModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvModel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvModel = rvModel;
  }

  @NonNull
  public static FragmentWyModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new layout becomes a child of root. Otherwise root only shapes
    // the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWyModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides what inflateInternal builds and which binding it returns.
    return ViewDataBinding.<FragmentWyModelBinding>inflateInternal(inflater, R.layout.fragment_wy_model, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWyModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWyModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is detached, and adding it to a container is left to the caller.
    return ViewDataBinding.<FragmentWyModelBinding>inflateInternal(inflater, R.layout.fragment_wy_model, null, false, component);
  }

  public static FragmentWyModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentWyModelBinding bind(@NonNull View view, @Nullable Object component) {
    // No inflation takes place. The cast assumes the view is the root of a tree inflated from
    // fragment_wy_model.
    return (FragmentWyModelBinding)bind(component, view, R.layout.fragment_wy_model);
  }
}
