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
 * Binding for fragment_copper_wire. Its only cached view is the rvCopperWire list.
 */
public abstract class FragmentCopperWireBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCopperWire;

  /**
   * The subclass passes the count of observable fields and the view found for rv_copper_wire.
   */
  protected FragmentCopperWireBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCopperWire) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCopperWire = rvCopperWire;
  }

  @NonNull
  public static FragmentCopperWireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   * Use it by passing bindingComponent from your DataBindingComponent class.
   *
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, Object)} 
   */
  @NonNull
  @Deprecated
  public static FragmentCopperWireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false and root is not null, root only provides layout params.
    return ViewDataBinding.<FragmentCopperWireBinding>inflateInternal(inflater, R.layout.fragment_copper_wire, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCopperWireBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   * Use it by passing bindingComponent from your DataBindingComponent class.
   *
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, Object)} 
   */
  @NonNull
  @Deprecated
  public static FragmentCopperWireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach means the layout params from the layout's root tag have no
    // parent to resolve against.
    return ViewDataBinding.<FragmentCopperWireBinding>inflateInternal(inflater, R.layout.fragment_copper_wire, null, false, component);
  }

  public static FragmentCopperWireBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_copper_wire.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   * Use it by passing bindingComponent from your DataBindingComponent class.
   *
   * @deprecated Use {@link DataBindingUtil#bind(Object, View, int)} 
   */
  @Deprecated
  public static FragmentCopperWireBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding type.
    return (FragmentCopperWireBinding)bind(component, view, R.layout.fragment_copper_wire);
  }
}
