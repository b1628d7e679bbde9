/*
 * Holds typed references to the eight views of the item_multi_type_simple_none_margin layout: a
 * RelativeLayout root, five ImageViews and two TextViews. An instance comes from one of the static
 * inflate overloads, which inflate the layout, or from bind, which wraps a view already inflated.
 * Each of them passes the same layout id to the data binding library. The concrete subclass
 * supplies the views in field order.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ItemMultiTypeSimpleNoneMarginBinding extends ViewDataBinding {
  /**
   * This is the layout root. Unlike the other fields it has no entry in the id table and is taken
   * from slot 0.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Declared as a TextView, so code that uses it sets text, not a drawable.
   */
  @NonNull
  public final TextView ivGroup;

  @NonNull
  public final ImageView ivPath;

  @NonNull
  public final ImageView ivSingle;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvName;

  /**
   * Arguments arrive in field order, which differs from the slot order of the id table; the
   * subclass does the reordering.
   */
  protected ItemMultiTypeSimpleNoneMarginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout item,
      ImageView ivConnect,
      ImageView ivEdit,
      TextView ivGroup,
      ImageView ivPath,
      ImageView ivSingle,
      ImageView ivSwitch,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.ivConnect = ivConnect;
    this.ivEdit = ivEdit;
    this.ivGroup = ivGroup;
    this.ivPath = ivPath;
    this.ivSingle = ivSingle;
    this.ivSwitch = ivSwitch;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemMultiTypeSimpleNoneMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMultiTypeSimpleNoneMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument reaches the binding unchanged; the non-deprecated overloads pass
    // DataBindingUtil's default.
    return ViewDataBinding.<ItemMultiTypeSimpleNoneMarginBinding>inflateInternal(inflater, R.layout.item_multi_type_simple_none_margin, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMultiTypeSimpleNoneMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMultiTypeSimpleNoneMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMultiTypeSimpleNoneMarginBinding>inflateInternal(inflater, R.layout.item_multi_type_simple_none_margin, null, false, component);
  }

  public static ItemMultiTypeSimpleNoneMarginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMultiTypeSimpleNoneMarginBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from this layout. The cast holds because the library
    // picks the binding class by layout id.
    return (ItemMultiTypeSimpleNoneMarginBinding)bind(component, view, R.layout.item_multi_type_simple_none_margin);
  }
}
