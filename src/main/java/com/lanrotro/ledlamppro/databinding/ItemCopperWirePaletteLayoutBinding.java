/*
 * Holds the views of the item_copper_wire_palette_layout row together with a CopperWireModel
 * variable named m. The inflate overloads resolve to inflateInternal with that layout, and the
 * bind overloads attach to an existing view. The subclass supplies setM, and getM returns whatever
 * was last stored in mM.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.model.CopperWireModel;
import com.lanrotro.ledlamppro.view.copperWire.CopperWireModeView;

public abstract class ItemCopperWirePaletteLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CopperWireModeView idCwv;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final View view;

  /**
   * Bindable property behind getM; the subclass routes binding id 2 here through setVariable.
   */
  @Bindable
  protected CopperWireModel mM;

  /**
   * _localFieldCount sizes the base class's table of observed objects; the subclass passes 1, a
   * single slot for m.
   */
  protected ItemCopperWirePaletteLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CopperWireModeView idCwv, RelativeLayout rlItem, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idCwv = idCwv;
    this.rlItem = rlItem;
    this.view = view;
  }

  /**
   * The subclass implements this; null is accepted.
   */
  public abstract void setM(@Nullable CopperWireModel M);

  @Nullable
  public CopperWireModel getM() {
    return mM;
  }

  @NonNull
  public static ItemCopperWirePaletteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, as the other non-deprecated overloads do.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCopperWirePaletteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCopperWirePaletteLayoutBinding>inflateInternal(inflater, R.layout.item_copper_wire_palette_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCopperWirePaletteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCopperWirePaletteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent here: nothing is attached and no parent layout params apply.
    return ViewDataBinding.<ItemCopperWirePaletteLayoutBinding>inflateInternal(inflater, R.layout.item_copper_wire_palette_layout, null, false, component);
  }

  public static ItemCopperWirePaletteLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCopperWirePaletteLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base class's bind result for this layout id, so the view must be the root of the
    // palette row layout.
    return (ItemCopperWirePaletteLayoutBinding)bind(component, view, R.layout.item_copper_wire_palette_layout);
  }
}
