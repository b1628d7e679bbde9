/*
 * Holds the two views of R.layout.activity_built_in_background, a ComposeView and a RecyclerView,
 * and provides the inflate and bind factories for that layout. The overloads without a component
 * substitute DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants. Those
 * variants call inflateInternal or ViewDataBinding.bind with the layout id, and the concrete
 * binding they return assigns both fields once in this constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityBuiltInBackgroundBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView builtInBackgroundScreen;

  @NonNull
  public final RecyclerView rvBuiltIn;

  protected ActivityBuiltInBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView builtInBackgroundScreen,
      RecyclerView rvBuiltIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.builtInBackgroundScreen = builtInBackgroundScreen;
    this.rvBuiltIn = rvBuiltIn;
  }

  @NonNull
  public static ActivityBuiltInBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBuiltInBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's root and attachToRoot are passed through unchanged; with attachToRoot true, the
    // returned binding's root is already a child of root.
    return ViewDataBinding.<ActivityBuiltInBackgroundBinding>inflateInternal(inflater, R.layout.activity_built_in_background, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBuiltInBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBuiltInBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the returned root must still be added to a view
    // hierarchy.
    return ViewDataBinding.<ActivityBuiltInBackgroundBinding>inflateInternal(inflater, R.layout.activity_built_in_background, null, false, component);
  }

  public static ActivityBuiltInBackgroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBuiltInBackgroundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from activity_built_in_background, since
    // the layout id selects which binding ViewDataBinding.bind builds.
    return (ActivityBuiltInBackgroundBinding)bind(component, view, R.layout.activity_built_in_background);
  }
}
