/*
 * Inflates or wraps R.layout.item_common_fragment_mode_text_list and exposes two views: the
 * LinearLayout llPsv and the PickerScrollView psv from this app's picker package. The overloads
 * without a component argument forward with DataBindingUtil.getDefaultComponent() to deprecated
 * overloads, which pass the layout id to ViewDataBinding. No bindable variables exist, so whatever
 * psv shows is set by the caller through the view itself.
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
import com.lanrotro.ledlamppro.view.picker.PickerScrollView;

public abstract class ItemCommonFragmentModeTextListBinding extends ViewDataBinding {
  /**
   * Both view fields are final and assigned only in the constructor, in the order the constructor
   * receives them.
   */
  @NonNull
  public final LinearLayout llPsv;

  @NonNull
  public final PickerScrollView psv;

  /**
   * The two views arrive already found in the inflated tree; the constructor stores them after the
   * base class records the root and the field count.
   */
  protected ItemCommonFragmentModeTextListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llPsv, PickerScrollView psv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPsv = llPsv;
    this.psv = psv;
  }

  @NonNull
  public static ItemCommonFragmentModeTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonFragmentModeTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonFragmentModeTextListBinding>inflateInternal(inflater, R.layout.item_common_fragment_mode_text_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonFragmentModeTextListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonFragmentModeTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommonFragmentModeTextListBinding>inflateInternal(inflater, R.layout.item_common_fragment_mode_text_list, null, false, component);
  }

  /**
   * Use for a view already inflated from this layout.
   */
  public static ItemCommonFragmentModeTextListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonFragmentModeTextListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCommonFragmentModeTextListBinding)bind(component, view, R.layout.item_common_fragment_mode_text_list);
  }
}
