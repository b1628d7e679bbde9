/*
 * Declares the typed handle for the fragment_twinkle layout, exposing a SegmentTabLayout, a
 * TextView and a ComposeView as final public fields. It also provides static factories to inflate
 * the layout or bind an existing view of it. Factories without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_twinkle.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.SegmentTabLayout;
import com.lanrotro.ledlamppro.R;

public abstract class FragmentTwinkleBinding extends ViewDataBinding {
  @NonNull
  public final SegmentTabLayout stb;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final ComposeView twinkleScreenCompose;

  /**
   * The three views arrive in the same order as the fields; the concrete binding passes them from
   * slots 1, 2 and 3.
   */
  protected FragmentTwinkleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SegmentTabLayout stb,
      TextView tvColor,
      ComposeView twinkleScreenCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stb = stb;
    this.tvColor = tvColor;
    this.twinkleScreenCompose = twinkleScreenCompose;
  }

  @NonNull
  public static FragmentTwinkleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTwinkleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view is returned unattached, while root, if given,
    // still supplies layout parameters.
    return ViewDataBinding.<FragmentTwinkleBinding>inflateInternal(inflater, R.layout.fragment_twinkle, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTwinkleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTwinkleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTwinkleBinding>inflateInternal(inflater, R.layout.fragment_twinkle, null, false, component);
  }

  /**
   * For a view already inflated from fragment_twinkle.
   */
  public static FragmentTwinkleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTwinkleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTwinkleBinding)bind(component, view, R.layout.fragment_twinkle);
  }
}
