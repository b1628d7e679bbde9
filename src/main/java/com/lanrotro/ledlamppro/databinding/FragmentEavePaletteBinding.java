/*
 * Binding for the fragment_eave_palette layout, holding the ComposeView paletteScreen in which the
 * palette UI is drawn by Compose. Callers get an instance either by inflating the layout through
 * an inflate overload or by wrapping an already inflated view with bind. The overloads without a
 * component argument fetch DataBindingUtil's default component and forward to the deprecated
 * overloads, which call the ViewDataBinding helpers with R.layout.fragment_eave_palette.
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

public abstract class FragmentEavePaletteBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView paletteScreen;

  /**
   * paletteScreen is final and set once here; the subclass passes in the view it has already
   * resolved, along with its observable-slot count.
   */
  protected FragmentEavePaletteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView paletteScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paletteScreen = paletteScreen;
  }

  @NonNull
  public static FragmentEavePaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEavePaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root contributes only layout parameters, and the caller must still
    // attach the returned view.
    return ViewDataBinding.<FragmentEavePaletteBinding>inflateInternal(inflater, R.layout.fragment_eave_palette, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEavePaletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEavePaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root view is detached until the caller adds it to
    // a container.
    return ViewDataBinding.<FragmentEavePaletteBinding>inflateInternal(inflater, R.layout.fragment_eave_palette, null, false, component);
  }

  public static FragmentEavePaletteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEavePaletteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_eave_palette, since the lookup is made
    // with that layout id.
    return (FragmentEavePaletteBinding)bind(component, view, R.layout.fragment_eave_palette);
  }
}
