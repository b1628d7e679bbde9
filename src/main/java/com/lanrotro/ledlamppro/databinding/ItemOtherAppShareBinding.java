/*
 * Typed access to the five views of the item_other_app_share layout: a LinearLayout root holding
 * an icon, two TextViews and a right arrow. The static inflate and bind overloads all hand this
 * layout id to the data binding library. The concrete subclass fills the fields from the view
 * tree.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ItemOtherAppShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * This is the root of the layout, taken from slot 0 rather than looked up by id.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters follow field order; the subclass maps each one from its own slot.
   */
  protected ItemOtherAppShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon,
      ImageView ivRightArrow,
      LinearLayout llItem,
      TextView tvHint,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivRightArrow = ivRightArrow;
    this.llItem = llItem;
    this.tvHint = tvHint;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemOtherAppShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. Pass attachToRoot false when the
    // container adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOtherAppShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOtherAppShareBinding>inflateInternal(inflater, R.layout.item_other_app_share, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOtherAppShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOtherAppShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not applied until the view is added to a
    // container.
    return ViewDataBinding.<ItemOtherAppShareBinding>inflateInternal(inflater, R.layout.item_other_app_share, null, false, component);
  }

  public static ItemOtherAppShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOtherAppShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_other_app_share; the cast relies on the library resolving the
    // binding class from the layout id.
    return (ItemOtherAppShareBinding)bind(component, view, R.layout.item_other_app_share);
  }
}
