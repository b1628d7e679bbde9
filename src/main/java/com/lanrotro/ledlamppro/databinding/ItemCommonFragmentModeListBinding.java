/*
 * Inflates or wraps R.layout.item_common_fragment_mode_list and exposes its RecyclerView as rv,
 * the only view field. The overloads without a component add DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated overloads. Those pass the layout id to ViewDataBinding to get the
 * binding object. Nothing is bound to variables here, so any adapter or data for rv is set by the
 * caller.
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

public abstract class ItemCommonFragmentModeListBinding extends ViewDataBinding {
  /**
   * Final and filled in once by the constructor, so it refers to the same RecyclerView for the
   * whole life of the binding.
   */
  @NonNull
  public final RecyclerView rv;

  protected ItemCommonFragmentModeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  @NonNull
  public static ItemCommonFragmentModeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonFragmentModeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonFragmentModeListBinding>inflateInternal(inflater, R.layout.item_common_fragment_mode_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonFragmentModeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ItemCommonFragmentModeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommonFragmentModeListBinding>inflateInternal(inflater, R.layout.item_common_fragment_mode_list, null, false, component);
  }

  public static ItemCommonFragmentModeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonFragmentModeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class, which is why the cast to this type holds.
    return (ItemCommonFragmentModeListBinding)bind(component, view, R.layout.item_common_fragment_mode_list);
  }
}
