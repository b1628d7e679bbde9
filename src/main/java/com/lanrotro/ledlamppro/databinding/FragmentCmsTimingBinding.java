/*
 * Declares the abstract data-binding holder for the fragment_cms_timing layout, exposing
 * twenty-three views as public final fields that the protected constructor sets once. A concrete
 * subclass resolves the inflated views and passes them in. The static inflate and bind helpers go
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_cms_timing, so the data binding library builds the binding for that layout.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() in its place.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.SwitchButton;

public abstract class FragmentCmsTimingBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView dialogCompose;

  /**
   * The NestedScrollView wrapping scrollable content; as with every field here, it is final and
   * fixed for the binding's life.
   */
  @NonNull
  public final NestedScrollView idNslView;

  @NonNull
  public final ImageView ivRepeat;

  @NonNull
  public final ImageView ivRepeatClose;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ImageView ivTimeClose;

  @NonNull
  public final LinearLayout llTwoInOneTip;

  @NonNull
  public final RelativeLayout rlOffTime;

  @NonNull
  public final RelativeLayout rlOffWeek;

  @NonNull
  public final RelativeLayout rlOnTime;

  @NonNull
  public final RelativeLayout rlOnWeek;

  @NonNull
  public final SwitchButton sbL;

  @NonNull
  public final SwitchButton sbN;

  @NonNull
  public final TextView tvLabelOne;

  @NonNull
  public final TextView tvLabelTwo;

  @NonNull
  public final TextView tvOffTime;

  @NonNull
  public final TextView tvOffTimeLabel;

  @NonNull
  public final TextView tvOffWeek;

  @NonNull
  public final TextView tvOffWeekLabel;

  @NonNull
  public final TextView tvOnTime;

  @NonNull
  public final TextView tvOnTimeLabel;

  @NonNull
  public final TextView tvOnWeek;

  @NonNull
  public final TextView tvOnWeekLabel;

  /**
   * The parameter order must match the order in which the subclass passes views; swapping two
   * views of the same type would still compile but bind each to the wrong field.
   */
  protected FragmentCmsTimingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView dialogCompose,
      NestedScrollView idNslView,
      ImageView ivRepeat,
      ImageView ivRepeatClose,
      ImageView ivTime,
      ImageView ivTimeClose,
      LinearLayout llTwoInOneTip,
      RelativeLayout rlOffTime,
      RelativeLayout rlOffWeek,
      RelativeLayout rlOnTime,
      RelativeLayout rlOnWeek,
      SwitchButton sbL,
      SwitchButton sbN,
      TextView tvLabelOne,
      TextView tvLabelTwo,
      TextView tvOffTime,
      TextView tvOffTimeLabel,
      TextView tvOffWeek,
      TextView tvOffWeekLabel,
      TextView tvOnTime,
      TextView tvOnTimeLabel,
      TextView tvOnWeek,
      TextView tvOnWeekLabel) {
    // _localFieldCount sizes ViewDataBinding's tracking of observable fields, and super must run
    // before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCompose = dialogCompose;
    this.idNslView = idNslView;
    this.ivRepeat = ivRepeat;
    this.ivRepeatClose = ivRepeatClose;
    this.ivTime = ivTime;
    this.ivTimeClose = ivTimeClose;
    this.llTwoInOneTip = llTwoInOneTip;
    this.rlOffTime = rlOffTime;
    this.rlOffWeek = rlOffWeek;
    this.rlOnTime = rlOnTime;
    this.rlOnWeek = rlOnWeek;
    this.sbL = sbL;
    this.sbN = sbN;
    this.tvLabelOne = tvLabelOne;
    this.tvLabelTwo = tvLabelTwo;
    this.tvOffTime = tvOffTime;
    this.tvOffTimeLabel = tvOffTimeLabel;
    this.tvOffWeek = tvOffWeek;
    this.tvOffWeekLabel = tvOffWeekLabel;
    this.tvOnTime = tvOnTime;
    this.tvOnTimeLabel = tvOnTimeLabel;
    this.tvOnWeek = tvOnWeek;
    this.tvOnWeekLabel = tvOnWeekLabel;
  }

  @NonNull
  public static FragmentCmsTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; with a null root and attachToRoot false, the returned tree
    // has no parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCmsTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; the generic call returns it
    // already typed as this class.
    return ViewDataBinding.<FragmentCmsTimingBinding>inflateInternal(inflater, R.layout.fragment_cms_timing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCmsTimingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null root with attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCmsTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches: the root is null and attachToRoot is false.
    return ViewDataBinding.<FragmentCmsTimingBinding>inflateInternal(inflater, R.layout.fragment_cms_timing, null, false, component);
  }

  public static FragmentCmsTimingBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCmsTimingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_cms_timing, the layout id passed to
    // ViewDataBinding.bind.
    return (FragmentCmsTimingBinding)bind(component, view, R.layout.fragment_cms_timing);
  }
}
