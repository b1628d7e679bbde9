/*
 * Typed access to three LinearLayout rows of the popwin_desc_top_menu_item layout: llAddDevice,
 * llAddGroup and llAddVirtualDevice. The root is not exposed here. The inflate and bind overloads
 * all resolve to the data binding library with this layout id, and the concrete subclass supplies
 * the three rows.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class PopwinDescTopMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAddDevice;

  @NonNull
  public final LinearLayout llAddGroup;

  @NonNull
  public final LinearLayout llAddVirtualDevice;

  /**
   * Receives the rows in field order; the subclass takes them from slots 1, 2 and 3.
   */
  protected PopwinDescTopMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAddDevice,
      LinearLayout llAddGroup,
      LinearLayout llAddVirtualDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAddDevice = llAddDevice;
    this.llAddGroup = llAddGroup;
    this.llAddVirtualDevice = llAddVirtualDevice;
  }

  @NonNull
  public static PopwinDescTopMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, like the other non-deprecated overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopwinDescTopMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopwinDescTopMenuItemBinding>inflateInternal(inflater, R.layout.popwin_desc_top_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static PopwinDescTopMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopwinDescTopMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must add the returned root to a container itself.
    return ViewDataBinding.<PopwinDescTopMenuItemBinding>inflateInternal(inflater, R.layout.popwin_desc_top_menu_item, null, false, component);
  }

  public static PopwinDescTopMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopwinDescTopMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; the cast relies on the library choosing the binding
    // class by layout id.
    return (PopwinDescTopMenuItemBinding)bind(component, view, R.layout.popwin_desc_top_menu_item);
  }
}
