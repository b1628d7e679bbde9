/*
 * Gives typed access to the fragment_warm_light layout. It exposes a ComposeView, an ImageView, a
 * LinearLayout, a TextView, a RainbowRingPalette and a nested binding for an included
 * palette-percentage layout. The inflate overloads build the tree from that layout, and the bind
 * overloads wrap an existing one. Both routes reach ViewDataBinding with this layout id and
 * DataBindingUtil's default component when none is passed. FragmentWarmLightBindingImpl is the
 * concrete subclass. It fills these fields from its slot array and keeps the nested binding's
 * state in step with this one.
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

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.RainbowRingPalette;

public abstract class FragmentWarmLightBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView brightnessBarCompose;

  /**
   * This is a full binding of the included layout, not a plain view. The concrete subclass
   * registers it as a contained binding, so its pending changes, invalidation and lifecycle owner
   * follow this binding.
   */
  @NonNull
  public final IncludeCommonPalettePercentageLayoutBinding include;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llWarmWhite;

  @NonNull
  public final RainbowRingPalette rrpWarmYellow;

  @NonNull
  public final TextView tvNum;

  /**
   * The arguments arrive in the order FragmentWarmLightBindingImpl casts them from its slots: 7,
   * 2, 6, 3, 5 and then 4.
   */
  protected FragmentWarmLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView brightnessBarCompose, IncludeCommonPalettePercentageLayoutBinding include,
      ImageView ivSwitch, LinearLayout llWarmWhite, RainbowRingPalette rrpWarmYellow,
      TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessBarCompose = brightnessBarCompose;
    this.include = include;
    this.ivSwitch = ivSwitch;
    this.llWarmWhite = llWarmWhite;
    this.rrpWarmYellow = rrpWarmYellow;
    this.tvNum = tvNum;
  }

  @NonNull
  public static FragmentWarmLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWarmLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides both the views built and the binding type returned.
    return ViewDataBinding.<FragmentWarmLightBinding>inflateInternal(inflater, R.layout.fragment_warm_light, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWarmLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWarmLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and without container layout parameters.
    return ViewDataBinding.<FragmentWarmLightBinding>inflateInternal(inflater, R.layout.fragment_warm_light, null, false, component);
  }

  public static FragmentWarmLightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentWarmLightBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree, and the view must be its root. The included layout's binding is
    // reached through the include field rather than through its own bind call.
    return (FragmentWarmLightBinding)bind(component, view, R.layout.fragment_warm_light);
  }
}
