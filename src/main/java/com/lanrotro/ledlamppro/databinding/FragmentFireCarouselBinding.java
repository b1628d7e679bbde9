/*
 * Holds the single ComposeView of R.layout.fragment_fire_carousel and gives static factories that
 * inflate the layout or bind a view already inflated from it. The shorter inflate and bind
 * overloads pass DataBindingUtil's default component to the deprecated ones. Those call
 * inflateInternal or the base bind with the layout id. A subclass supplies the ComposeView to the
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

public abstract class FragmentFireCarouselBinding extends ViewDataBinding {
  /**
   * Final, so it points at the same view for the whole life of the binding.
   */
  @NonNull
  public final ComposeView fireCarousel;

  protected FragmentFireCarouselBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView fireCarousel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fireCarousel = fireCarousel;
  }

  @NonNull
  public static FragmentFireCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentFireCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFireCarouselBinding>inflateInternal(inflater, R.layout.fragment_fire_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFireCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentFireCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller adds the returned root to a hierarchy.
    return ViewDataBinding.<FragmentFireCarouselBinding>inflateInternal(inflater, R.layout.fragment_fire_carousel, null, false, component);
  }

  public static FragmentFireCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentFireCarouselBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast to this type.
    return (FragmentFireCarouselBinding)bind(component, view, R.layout.fragment_fire_carousel);
  }
}
