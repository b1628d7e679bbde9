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
 * Binding for R.layout.activity_other_app_share. The layout's only view with an id is exposed as
 * rvList, a final field that never changes after construction.
 */
public abstract class ActivityOtherAppShareBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  protected ActivityOtherAppShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList) {
    // The root and the local field count go to the base class before rvList is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
  }

  /**
   * Use the <code>DataBindingUtil</code> class to inflate
   * <code>R.layout.activity_other_app_share</code> to get an instance
   * of ActivityOtherAppShareBinding.
   */
  @NonNull
  public static ActivityOtherAppShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil. When attachToRoot is false, the returned
    // view is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>DataBindingUtil</code> class to inflate
   * <code>R.layout.activity_other_app_share</code> to get an instance
   * of ActivityOtherAppShareBinding.
   */
  @NonNull
  @Deprecated
  public static ActivityOtherAppShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOtherAppShareBinding>inflateInternal(inflater, R.layout.activity_other_app_share, root, attachToRoot, component);
  }

  /**
   * Use the <code>DataBindingUtil</code> class to inflate
   * <code>R.layout.activity_other_app_share</code> to get an instance
   * of ActivityOtherAppShareBinding.
   */
  @NonNull
  public static ActivityOtherAppShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>DataBindingUtil</code> class to inflate
   * <code>R.layout.activity_other_app_share</code> to get an instance
   * of ActivityOtherAppShareBinding.
   */
  @NonNull
  @Deprecated
  public static ActivityOtherAppShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout params are not resolved and the view comes back
    // unattached.
    return ViewDataBinding.<ActivityOtherAppShareBinding>inflateInternal(inflater, R.layout.activity_other_app_share, null, false, component);
  }

  /**
   * Binds an existing view tree instead of inflating a new one.
   */
  public static ActivityOtherAppShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>DataBindingUtil</code> class to inflate
   * <code>R.layout.activity_other_app_share</code> to get an instance
   * of ActivityOtherAppShareBinding.
   */
  @Deprecated
  public static ActivityOtherAppShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of activity_other_app_share, because the lookup is
    // keyed by that layout id.
    return (ActivityOtherAppShareBinding)bind(component, view, R.layout.activity_other_app_share);
  }
}
