/*
 * Gives typed access to a ComposeView and a ViewPager2 in the fragment_thunder_symphony layout.
 * The inflate overloads build that layout's view tree, optionally inside a parent, and bind wraps
 * a tree that is already inflated. Each returns the subclass the ViewDataBinding runtime creates
 * for the layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that accepts one.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentThunderSymphonyBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView tabRowCompose;

  @NonNull
  public final ViewPager2 vpFragment;

  /**
   * Both views arrive already located by the subclass and are stored in final fields, so they stay
   * fixed for the binding's lifetime.
   */
  protected FragmentThunderSymphonyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView tabRowCompose, ViewPager2 vpFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabRowCompose = tabRowCompose;
    this.vpFragment = vpFragment;
  }

  @NonNull
  public static FragmentThunderSymphonyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThunderSymphonyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentThunderSymphonyBinding>inflateInternal(inflater, R.layout.fragment_thunder_symphony, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThunderSymphonyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThunderSymphonyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates without a parent and without attaching, which leaves the caller to
    // place the returned root in a container.
    return ViewDataBinding.<FragmentThunderSymphonyBinding>inflateInternal(inflater, R.layout.fragment_thunder_symphony, null, false, component);
  }

  public static FragmentThunderSymphonyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThunderSymphonyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentThunderSymphonyBinding)bind(component, view, R.layout.fragment_thunder_symphony);
  }
}
