/*
 * Inflates or attaches the row layout item_copper_wire_layout and exposes its five views as final
 * fields. Each inflate overload ends in ViewDataBinding.inflateInternal with that layout id. The
 * bind overloads wrap a view that is already inflated, so callers get the same fields either way.
 * The layout declares no variables, so these view fields are all this type adds to the base class.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.copperWire.CopperWireModeView;

public abstract class ItemCopperWireLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CopperWireModeView idCwv;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final View view;

  /**
   * Keeps the views handed in by the subclass; _localFieldCount is the number of observed-object
   * slots the base class tracks for this layout.
   */
  protected ItemCopperWireLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CopperWireModeView idCwv, ImageView ivEdit, LinearLayout llEdit, RelativeLayout rlItem,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idCwv = idCwv;
    this.ivEdit = ivEdit;
    this.llEdit = llEdit;
    this.rlItem = rlItem;
    this.view = view;
  }

  @NonNull
  public static ItemCopperWireLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCopperWireLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCopperWireLayoutBinding>inflateInternal(inflater, R.layout.item_copper_wire_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCopperWireLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCopperWireLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent here, so nothing is attached and no parent layout params are applied.
    return ViewDataBinding.<ItemCopperWireLayoutBinding>inflateInternal(inflater, R.layout.item_copper_wire_layout, null, false, component);
  }

  public static ItemCopperWireLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCopperWireLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what the base class's bind returns for this layout id, so the view must be the root of
    // item_copper_wire_layout.
    return (ItemCopperWireLayoutBinding)bind(component, view, R.layout.item_copper_wire_layout);
  }
}
