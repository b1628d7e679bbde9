/*
 * Declares the data-binding type for the item_common_checked_group row: seven final view
 * references plus a bindable CommonCheckModel held in mM. Subclasses supply the views through the
 * constructor and implement setM, so the subclass decides how storing the model also schedules a
 * rebind; getM only reads the field back. The static inflate and bind overloads all go to
 * ViewDataBinding with this one layout id, and use the default DataBindingUtil component unless
 * one is passed.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.model.CommonCheckModel;

public abstract class ItemCommonCheckedGroupBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flImg;

  @NonNull
  public final RelativeLayout itemCheck;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivPath;

  @NonNull
  public final ImageView ivSingle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  @Bindable
  protected CommonCheckModel mM;

  /**
   * Views are matched by position, so the subclass must pass them in exactly this order; the three
   * ImageView parameters would swap silently if misordered.
   */
  protected ItemCommonCheckedGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flImg,
      RelativeLayout itemCheck,
      ImageView ivCheck,
      ImageView ivPath,
      ImageView ivSingle,
      TextView tvName,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flImg = flImg;
    this.itemCheck = itemCheck;
    this.ivCheck = ivCheck;
    this.ivPath = ivPath;
    this.ivSingle = ivSingle;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  public abstract void setM(@Nullable CommonCheckModel M);

  @Nullable
  public CommonCheckModel getM() {
    return mM;
  }

  @NonNull
  public static ItemCommonCheckedGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonCheckedGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonCheckedGroupBinding>inflateInternal(inflater, R.layout.item_common_checked_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonCheckedGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonCheckedGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the row gets no layout params until a
    // container adds it.
    return ViewDataBinding.<ItemCommonCheckedGroupBinding>inflateInternal(inflater, R.layout.item_common_checked_group, null, false, component);
  }

  public static ItemCommonCheckedGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonCheckedGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an item_common_checked_group inflation.
    return (ItemCommonCheckedGroupBinding)bind(component, view, R.layout.item_common_checked_group);
  }
}
