/*
 * Inflates or attaches R.layout.item_common_fragment_copper_wire_mode_list and exposes its
 * RecyclerView as rvMode. Each overload without a component argument forwards to a deprecated twin
 * with DataBindingUtil.getDefaultComponent(). The twins pass the layout id to ViewDataBinding,
 * which returns the binding for that layout. No bindable variables are declared, so callers only
 * use rvMode and the root view.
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

/**
 * Abstract because ViewDataBinding leaves the binding work to a subclass; get instances from
 * inflate or bind, not from this constructor.
 */
public abstract class ItemCommonFragmentCopperWireModeListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMode;

  protected ItemCommonFragmentCopperWireModeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMode = rvMode;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with a root and false, root only
   * lends its layout parameters.
   */
  @NonNull
  public static ItemCommonFragmentCopperWireModeListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonFragmentCopperWireModeListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommonFragmentCopperWireModeListBinding>inflateInternal(inflater, R.layout.item_common_fragment_copper_wire_mode_list, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view has no parent layout parameters until the caller attaches
   * it.
   */
  @NonNull
  public static ItemCommonFragmentCopperWireModeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonFragmentCopperWireModeListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonFragmentCopperWireModeListBinding>inflateInternal(inflater, R.layout.item_common_fragment_copper_wire_mode_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating again.
   */
  public static ItemCommonFragmentCopperWireModeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonFragmentCopperWireModeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCommonFragmentCopperWireModeListBinding)bind(component, view, R.layout.item_common_fragment_copper_wire_mode_list);
  }
}
