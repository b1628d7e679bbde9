/*
 * Abstract binding for fragment_two_in_one_mode that hands callers ten views of mixed types: two
 * image views, two text views, three LinearLayouts, two ComposeViews and a ViewPager2. Every field
 * is final and non-null, assigned once in the protected constructor from views the concrete
 * subclass has looked up. Instances come from the inflate overloads, which create the view tree
 * through ViewDataBinding.inflateInternal, or from bind, which wraps a view already inflated from
 * this layout. The component-free overloads supply DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated ones.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentTwoInOneModeBinding extends ViewDataBinding {
  /**
   * Fields appear alphabetically, the same order the constructor takes them in, not the slot order
   * the subclass registers.
   */
  @NonNull
  public final ImageView ivOneArea;

  @NonNull
  public final ImageView ivTwoArea;

  @NonNull
  public final LinearLayout llGroupNumber;

  @NonNull
  public final LinearLayout llOneArea;

  @NonNull
  public final LinearLayout llTwoArea;

  @NonNull
  public final ComposeView speedAndBrightnessCompose;

  @NonNull
  public final ComposeView tabRowCompose;

  @NonNull
  public final TextView tvOneArea;

  @NonNull
  public final TextView tvTwoArea;

  @NonNull
  public final ViewPager2 vpFragment;

  /**
   * Arguments are bound by position, and several share a type, so a mismatch in the subclass call
   * compiles and silently swaps views.
   */
  protected FragmentTwoInOneModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivOneArea,
      ImageView ivTwoArea,
      LinearLayout llGroupNumber,
      LinearLayout llOneArea,
      LinearLayout llTwoArea,
      ComposeView speedAndBrightnessCompose,
      ComposeView tabRowCompose,
      TextView tvOneArea,
      TextView tvTwoArea,
      ViewPager2 vpFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOneArea = ivOneArea;
    this.ivTwoArea = ivTwoArea;
    this.llGroupNumber = llGroupNumber;
    this.llOneArea = llOneArea;
    this.llTwoArea = llTwoArea;
    this.speedAndBrightnessCompose = speedAndBrightnessCompose;
    this.tabRowCompose = tabRowCompose;
    this.tvOneArea = tvOneArea;
    this.tvTwoArea = tvTwoArea;
    this.vpFragment = vpFragment;
  }

  @NonNull
  public static FragmentTwoInOneModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the inflated view its layout parameters and, if attachToRoot is true, becomes its
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTwoInOneModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTwoInOneModeBinding>inflateInternal(inflater, R.layout.fragment_two_in_one_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTwoInOneModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTwoInOneModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned detached for the caller to add.
    return ViewDataBinding.<FragmentTwoInOneModeBinding>inflateInternal(inflater, R.layout.fragment_two_in_one_mode, null, false, component);
  }

  public static FragmentTwoInOneModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTwoInOneModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTwoInOneModeBinding)bind(component, view, R.layout.fragment_two_in_one_mode);
  }
}
