/*
 * Gives a typed reference to the single ComposeView of the activity_edit_fires_carousel layout,
 * plus factories to inflate that layout or bind an existing view from it. The overloads without a
 * component argument insert DataBindingUtil's default component and forward to the deprecated
 * ones. Those pass R.layout.activity_edit_fires_carousel to ViewDataBinding's inflateInternal or
 * bind. The field is final and set once by the protected constructor, which
 * ActivityEditFiresCarouselBindingImpl calls.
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

public abstract class ActivityEditFiresCarouselBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView fireAddCarousel;

  /**
   * Stores the view the subclass resolved; _localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  protected ActivityEditFiresCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView fireAddCarousel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fireAddCarousel = fireAddCarousel;
  }

  @NonNull
  public static ActivityEditFiresCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditFiresCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only provides layout params. With true, the tree is
    // added as root's child.
    return ViewDataBinding.<ActivityEditFiresCarouselBinding>inflateInternal(inflater, R.layout.activity_edit_fires_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditFiresCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditFiresCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller must place the returned root in a hierarchy.
    return ViewDataBinding.<ActivityEditFiresCarouselBinding>inflateInternal(inflater, R.layout.activity_edit_fires_carousel, null, false, component);
  }

  public static ActivityEditFiresCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditFiresCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for the view under this layout id. The cast holds only if the view came
    // from activity_edit_fires_carousel.
    return (ActivityEditFiresCarouselBinding)bind(component, view, R.layout.activity_edit_fires_carousel);
  }
}
