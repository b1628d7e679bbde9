/*
 * Binding for the fragment_eave_mic layout, whose single exposed view is a ComposeView, so the
 * screen's content is set through Compose on that view instead of through bound variables. The
 * inflate overloads build a new view tree from the layout, while the bind overloads wrap a tree
 * that has already been inflated. Overloads without a component argument get DataBindingUtil's
 * default component and delegate to the deprecated forms that take one.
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

import com.lanrotro.ledlamppro.R;

public abstract class FragmentEaveMicBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView eaveMicCompose;

  /**
   * The constructor stores the ComposeView once; subclasses pass their number of observable slots
   * to the base class.
   */
  protected FragmentEaveMicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView eaveMicCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eaveMicCompose = eaveMicCompose;
  }

  @NonNull
  public static FragmentEaveMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEaveMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned root view
    // is not yet in the hierarchy.
    return ViewDataBinding.<FragmentEaveMicBinding>inflateInternal(inflater, R.layout.fragment_eave_mic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEaveMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEaveMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentEaveMicBinding>inflateInternal(inflater, R.layout.fragment_eave_mic, null, false, component);
  }

  public static FragmentEaveMicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEaveMicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base helper returning a binding created for fragment_eave_mic.
    return (FragmentEaveMicBinding)bind(component, view, R.layout.fragment_eave_mic);
  }
}
