/*
 * Holds a ComposeView and a ViewPager2 from the fragment_multi_palette layout. It creates the
 * binding by inflating that layout or by binding an existing root view. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which give
 * R.layout.fragment_multi_palette to ViewDataBinding.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentMultiPaletteBinding extends ViewDataBinding {
  public final ComposeView tabRowCompose;

  public final ViewPager2 vpFragment;

  /**
   * The subclass passes the two views found in the layout, tabRowCompose first and then
   * vpFragment. The final fields keep them for the binding's life.
   */
  protected FragmentMultiPaletteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView tabRowCompose, ViewPager2 vpFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabRowCompose = tabRowCompose;
    this.vpFragment = vpFragment;
  }

  public static FragmentMultiPaletteBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMultiPaletteBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true adds the inflated tree to root at once; false leaves attaching to the
    // caller.
    return ViewDataBinding.<FragmentMultiPaletteBinding>inflateInternal(inflater, R.layout.fragment_multi_palette, root, attachToRoot, component);
  }

  public static FragmentMultiPaletteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMultiPaletteBinding inflate(LayoutInflater inflater, Object component) {
    // Behaves like the four-argument form with a null root and no attach.
    return ViewDataBinding.<FragmentMultiPaletteBinding>inflateInternal(inflater, R.layout.fragment_multi_palette, null, false, component);
  }

  public static FragmentMultiPaletteBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMultiPaletteBinding bind(View view, Object component) {
    return (FragmentMultiPaletteBinding)bind(component, view, R.layout.fragment_multi_palette);
  }
}
