/*
 * Holds the single ComposeView of R.layout.fragment_ft_palette and offers static factories that
 * inflate that layout or bind a view already inflated from it. Factories without a component
 * argument forward DataBindingUtil's default component to the deprecated overloads. Those call
 * inflateInternal or the base bind with the layout id. A subclass supplies the view to the
 * protected constructor.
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

public abstract class FragmentFtPaletteBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView pageCompose;

  protected FragmentFtPaletteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView pageCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored once; the field is final.
    this.pageCompose = pageCompose;
  }

  @NonNull
  public static FragmentFtPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentFtPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFtPaletteBinding>inflateInternal(inflater, R.layout.fragment_ft_palette, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFtPaletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentFtPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the returned root.
    return ViewDataBinding.<FragmentFtPaletteBinding>inflateInternal(inflater, R.layout.fragment_ft_palette, null, false, component);
  }

  public static FragmentFtPaletteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentFtPaletteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast to this type.
    return (FragmentFtPaletteBinding)bind(component, view, R.layout.fragment_ft_palette);
  }
}
