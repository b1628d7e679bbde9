package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanrotro.ledlamppro.R;

/**
 * Holder for fragment_slygd_palette: a compose tab row above a ViewPager2 that shows the pages.
 */
public abstract class FragmentSlygdPaletteBinding extends ViewDataBinding {
  @NonNull
  public final androidx.compose.ui.platform.ComposeView tabRowCompose;

  @NonNull
  public final ViewPager2 vpFragment;

  protected FragmentSlygdPaletteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.compose.ui.platform.ComposeView tabRowCompose, ViewPager2 vpFragment) {
    // _localFieldCount is the number of observed fields the concrete class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabRowCompose = tabRowCompose;
    this.vpFragment = vpFragment;
  }

  @NonNull
  public static FragmentSlygdPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With no component given, the default from DataBindingUtil is used, and that default may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_slygd_palette, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSlygdPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSlygdPaletteBinding>inflateInternal(inflater, R.layout.fragment_slygd_palette, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSlygdPaletteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false. The caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_slygd_palette, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSlygdPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSlygdPaletteBinding>inflateInternal(inflater, R.layout.fragment_slygd_palette, null, false, component);
  }

  /**
   * Binds to an existing view, which must be the root of fragment_slygd_palette.
   */
  public static FragmentSlygdPaletteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSlygdPaletteBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the concrete binding class. The result is cast to this abstract type.
    return (FragmentSlygdPaletteBinding)bind(component, view, R.layout.fragment_slygd_palette);
  }
}
