/*
 * Holds typed references to four views of the curtain lamp gallery layout: a frame container and
 * three Compose hosts. Static entry points either inflate that layout or bind a view tree that is
 * already inflated. Each overload either fills in the default binding component or goes straight
 * to the data binding runtime with the layout id. The runtime then builds the concrete subclass,
 * which passes the found views into the protected constructor.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityCurtainLampsGralleryBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final FrameLayout curtainContainerLayout;

  @NonNull
  public final ComposeView curtainLampTabCompose;

  @NonNull
  public final ComposeView speedAndBrightnessCompose;

  @NonNull
  public final ComposeView staticImageModeCompose;

  /**
   * Only subclasses call this, after they have located the views. _localFieldCount is the number
   * of observable fields the subclass tracks.
   */
  protected ActivityCurtainLampsGralleryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout curtainContainerLayout, ComposeView curtainLampTabCompose,
      ComposeView speedAndBrightnessCompose, ComposeView staticImageModeCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.curtainContainerLayout = curtainContainerLayout;
    this.curtainLampTabCompose = curtainLampTabCompose;
    this.speedAndBrightnessCompose = speedAndBrightnessCompose;
    this.staticImageModeCompose = staticImageModeCompose;
  }

  @NonNull
  public static ActivityCurtainLampsGralleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCurtainLampsGralleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCurtainLampsGralleryBinding>inflateInternal(inflater, R.layout.activity_curtain_lamps_grallery, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCurtainLampsGralleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCurtainLampsGralleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached. The layout params
    // of the root XML element are ignored until the view is added to a parent.
    return ViewDataBinding.<ActivityCurtainLampsGralleryBinding>inflateInternal(inflater, R.layout.activity_curtain_lamps_grallery, null, false, component);
  }

  public static ActivityCurtainLampsGralleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCurtainLampsGralleryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime's bind returns a general binding for the given layout id, hence the cast. The
    // view must be the root of an inflated activity_curtain_lamps_grallery layout.
    return (ActivityCurtainLampsGralleryBinding)bind(component, view, R.layout.activity_curtain_lamps_grallery);
  }
}
