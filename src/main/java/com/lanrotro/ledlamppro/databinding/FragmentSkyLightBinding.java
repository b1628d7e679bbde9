/*
 * Binds fragment_sky_light and exposes four ComposeView slots: brightness, color block, colorPanle
 * and a color slider bar. A fragment sets Compose content into each slot after inflating the
 * layout or binding an existing root. All overloads end in ViewDataBinding with this layout id,
 * and the overloads without a component argument pass DataBindingUtil's default component.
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

public abstract class FragmentSkyLightBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView brightnessCompose;

  @NonNull
  public final ComposeView colorBlockCompose;

  @NonNull
  public final ComposeView colorPanleCompose;

  @NonNull
  public final ComposeView colorSliderBarCompose;

  /**
   * The subclass must pass the four views in this parameter order, because each one is stored into
   * the field of the same name; a wrong order would put content into the wrong slot.
   */
  protected FragmentSkyLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView brightnessCompose, ComposeView colorBlockCompose, ComposeView colorPanleCompose,
      ComposeView colorSliderBarCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessCompose = brightnessCompose;
    this.colorBlockCompose = colorBlockCompose;
    this.colorPanleCompose = colorPanleCompose;
    this.colorSliderBarCompose = colorSliderBarCompose;
  }

  @NonNull
  public static FragmentSkyLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSkyLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters; with true, the inflated view
    // is also added to root.
    return ViewDataBinding.<FragmentSkyLightBinding>inflateInternal(inflater, R.layout.fragment_sky_light, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSkyLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSkyLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root has no container layout parameters until the
    // caller attaches it.
    return ViewDataBinding.<FragmentSkyLightBinding>inflateInternal(inflater, R.layout.fragment_sky_light, null, false, component);
  }

  public static FragmentSkyLightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSkyLightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being the root of fragment_sky_light, because the binding is looked
    // up by that layout id.
    return (FragmentSkyLightBinding)bind(component, view, R.layout.fragment_sky_light);
  }
}
