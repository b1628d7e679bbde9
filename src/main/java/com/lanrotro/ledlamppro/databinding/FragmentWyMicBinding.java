/*
 * Binds the fragment_wy_mic layout and exposes its one RecyclerView as rvMic. Callers create the
 * tree with an inflate overload, each of which ends in inflateInternal with that layout id.
 * Alternatively, they wrap an existing tree with bind. Overloads that lack a component supply
 * DataBindingUtil's default one and delegate to the overload that takes it.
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

public abstract class FragmentWyMicBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMic;

  /**
   * rvMic comes from the inflated tree. The first three arguments set up ViewDataBinding.
   */
  protected FragmentWyMicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMic = rvMic;
  }

  @NonNull
  public static FragmentWyMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWyMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds fragment_wy_mic and returns the binding registered for it.
    return ViewDataBinding.<FragmentWyMicBinding>inflateInternal(inflater, R.layout.fragment_wy_mic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWyMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWyMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned unattached and without container layout parameters.
    return ViewDataBinding.<FragmentWyMicBinding>inflateInternal(inflater, R.layout.fragment_wy_mic, null, false, component);
  }

  public static FragmentWyMicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentWyMicBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps the existing view instead of inflating. The view must be the root of a fragment_wy_mic
    // tree.
    return (FragmentWyMicBinding)bind(component, view, R.layout.fragment_wy_mic);
  }
}
