/*
 * Declares the abstract binding type for the include_one_way_tab_layout resource. It exposes no
 * view fields of its own. Every static factory leads to one of two calls: inflateInternal to
 * inflate the layout, or the base bind to attach to an existing view. Each passes this layout id,
 * and the overloads without a component argument fill in DataBindingUtil's default component.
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

public abstract class IncludeOneWayTabLayoutBinding extends ViewDataBinding {
  /**
   * Zero, one or more local fields can be declared by a concrete subclass; this constructor only
   * forwards the count.
   */
  protected IncludeOneWayTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeOneWayTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeOneWayTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeOneWayTabLayoutBinding>inflateInternal(inflater, R.layout.include_one_way_tab_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeOneWayTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeOneWayTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // to a view tree itself.
    return ViewDataBinding.<IncludeOneWayTabLayoutBinding>inflateInternal(inflater, R.layout.include_one_way_tab_layout, null, false, component);
  }

  public static IncludeOneWayTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeOneWayTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind producing a binding for this layout id from the given view.
    return (IncludeOneWayTabLayoutBinding)bind(component, view, R.layout.include_one_way_tab_layout);
  }
}
