/*
 * Wraps the fragment_more layout and its RecyclerView rvBuiltIn, building the binding by inflation
 * or from an existing root view. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent(). It then defers to its deprecated counterpart, which calls
 * ViewDataBinding with R.layout.fragment_more.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentMoreBinding extends ViewDataBinding {
  public final RecyclerView rvBuiltIn;

  /**
   * Receives rvBuiltIn from the concrete binding's view lookup and keeps it in a final field.
   */
  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvBuiltIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBuiltIn = rvBuiltIn;
  }

  public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, component);
  }

  public static FragmentMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, null, false, component);
  }

  public static FragmentMoreBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreBinding bind(View view, Object component) {
    // The cast holds only when the binding found for view belongs to R.layout.fragment_more.
    return (FragmentMoreBinding)bind(component, view, R.layout.fragment_more);
  }
}
