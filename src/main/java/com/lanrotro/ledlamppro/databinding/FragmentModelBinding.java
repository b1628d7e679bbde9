/*
 * Wraps the fragment_model layout, whose one named child is the RecyclerView rvModel. It creates
 * the binding by inflating that layout or by binding to a root view already inflated from it.
 * Overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads, which call ViewDataBinding with R.layout.fragment_model.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentModelBinding extends ViewDataBinding {
  public final RecyclerView rvModel;

  protected FragmentModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvModel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvModel = rvModel;
  }

  public static FragmentModelBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModelBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is false and root is not null, root only supplies layout parameters to the
    // inflated view.
    return ViewDataBinding.<FragmentModelBinding>inflateInternal(inflater, R.layout.fragment_model, root, attachToRoot, component);
  }

  public static FragmentModelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModelBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentModelBinding>inflateInternal(inflater, R.layout.fragment_model, null, false, component);
  }

  public static FragmentModelBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModelBinding bind(View view, Object component) {
    // bind picks the binding class by layout id, so view should be the root of a fragment_model
    // layout for the cast to hold.
    return (FragmentModelBinding)bind(component, view, R.layout.fragment_model);
  }
}
