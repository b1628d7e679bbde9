/*
 * Holds the single ComposeView of R.layout.fragment_ft_carousel and offers static factories that
 * inflate the layout or bind a view already inflated from it. The factories without a component
 * argument pass DataBindingUtil's default component to the deprecated overloads. Those call
 * inflateInternal or the base bind with the layout id. The protected constructor, called by a
 * subclass, stores the view.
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

public abstract class FragmentFtCarouselBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView ftCarousel;

  protected FragmentFtCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView ftCarousel) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored once; the final field cannot be reassigned afterwards.
    this.ftCarousel = ftCarousel;
  }

  @NonNull
  public static FragmentFtCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root joins root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentFtCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFtCarouselBinding>inflateInternal(inflater, R.layout.fragment_ft_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFtCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentFtCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached anywhere.
    return ViewDataBinding.<FragmentFtCarouselBinding>inflateInternal(inflater, R.layout.fragment_ft_carousel, null, false, component);
  }

  public static FragmentFtCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentFtCarouselBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind yields a ViewDataBinding, which is cast to this class.
    return (FragmentFtCarouselBinding)bind(component, view, R.layout.fragment_ft_carousel);
  }
}
