/*
 * Exposes the one ComposeView, cvContent, of the activity_main_auxiliary_engine layout. The static
 * factories either inflate that layout or attach to a view already inflated from it. All of them
 * resolve through ViewDataBinding's inflateInternal or bind with this single layout id, and the
 * library picks the concrete binding that supplies cvContent to the constructor.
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

@SuppressWarnings("generated")
public abstract class ActivityMainAuxiliaryEngineBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView cvContent;

  /**
   * Stores the located ComposeView. The field count is forwarded to the base class as received.
   */
  protected ActivityMainAuxiliaryEngineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView cvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContent = cvContent;
  }

  /**
   * Adds DataBindingUtil's default component. With attachToRoot false, root only provides layout
   * parameters.
   */
  @NonNull
  public static ActivityMainAuxiliaryEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainAuxiliaryEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityMainAuxiliaryEngineBinding>inflateInternal(inflater, R.layout.activity_main_auxiliary_engine, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the caller is responsible for attaching the returned root.
   */
  @NonNull
  public static ActivityMainAuxiliaryEngineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainAuxiliaryEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityMainAuxiliaryEngineBinding>inflateInternal(inflater, R.layout.activity_main_auxiliary_engine, null, false, bindingComponent);
  }

  /**
   * Wraps a view tree already built from activity_main_auxiliary_engine, using the default
   * component.
   */
  public static ActivityMainAuxiliaryEngineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityMainAuxiliaryEngineBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast is valid only for views inflated from activity_main_auxiliary_engine.
    return (ActivityMainAuxiliaryEngineBinding)bind(bindingComponent, view, R.layout.activity_main_auxiliary_engine);
  }
}
