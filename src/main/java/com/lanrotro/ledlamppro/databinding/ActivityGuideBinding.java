/*
 * Exposes the single ComposeView of the activity_guide layout, cvGuide. The static factories
 * inflate that layout or wrap an already inflated view, and each one passes the same layout id to
 * ViewDataBinding's inflateInternal or bind. Callers then take cvGuide from the returned binding
 * to host Compose content.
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
public abstract class ActivityGuideBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView cvGuide;

  /**
   * The subclass hands over cvGuide once it has located it in the inflated tree.
   */
  protected ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView cvGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvGuide = cvGuide;
  }

  /**
   * Delegates with DataBindingUtil's default component. The root and attachToRoot arguments follow
   * LayoutInflater's meaning.
   */
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, bindingComponent);
  }

  /**
   * Uses a null parent and no attachment, so the result is a detached view tree.
   */
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, null, false, bindingComponent);
  }

  /**
   * Binds to a view that was already inflated from activity_guide, without inflating again.
   */
  public static ActivityGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityGuideBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only when the view came from activity_guide.
    return (ActivityGuideBinding)bind(bindingComponent, view, R.layout.activity_guide);
  }
}
