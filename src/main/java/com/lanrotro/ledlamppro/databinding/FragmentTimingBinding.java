/*
 * Gives typed access to twenty-one views of the fragment_timing layout: one ComposeView, four
 * ImageViews, four RelativeLayouts, two SwitchButton widgets from the app's own view package, and
 * ten TextViews. The static inflate methods build the tree from the layout resource, and bind
 * wraps an existing one. Both go through the ViewDataBinding runtime, which creates the concrete
 * subclass. Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.SwitchButton;

public abstract class FragmentTimingBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView dialogCompose;

  @NonNull
  public final ImageView ivRepeat;

  @NonNull
  public final ImageView ivRepeatClose;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ImageView ivTimeClose;

  @NonNull
  public final RelativeLayout rlOffTime;

  @NonNull
  public final RelativeLayout rlOffWeek;

  @NonNull
  public final RelativeLayout rlOnTime;

  @NonNull
  public final RelativeLayout rlOnWeek;

  /**
   * SwitchButton is the app's own widget class, so its API comes from that class rather than from
   * the Android framework.
   */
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
   * The twenty-one view parameters are in alphabetical order of their field names, and the
   * subclass supplies them by position. Several share a type, so swapping two of them, for example
   * tvOffTime and tvOnTime, still compiles but assigns the wrong view.
   */
  protected FragmentTimingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView dialogCompose, ImageView ivRepeat, ImageView ivRepeatClose, ImageView ivTime,
      ImageView ivTimeClose, RelativeLayout rlOffTime, RelativeLayout rlOffWeek,
      RelativeLayout rlOnTime, RelativeLayout rlOnWeek, SwitchButton sbL, SwitchButton sbN,
      TextView tvLabelOne, TextView tvLabelTwo, TextView tvOffTime, TextView tvOffTimeLabel,
      TextView tvOffWeek, TextView tvOffWeekLabel, TextView tvOnTime, TextView tvOnTimeLabel,
      TextView tvOnWeek, TextView tvOnWeekLabel) {
    // _localFieldCount tells the base class how many observable objects this binding may track.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCompose = dialogCompose;
    this.ivRepeat = ivRepeat;
    this.ivRepeatClose = ivRepeatClose;
    this.ivTime = ivTime;
    this.ivTimeClose = ivTimeClose;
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
  public static FragmentTimingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as false still lets root supply layout parameters, and the caller adds
    // the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTimingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTimingBinding>inflateInternal(inflater, R.layout.fragment_timing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's XML layout parameters are dropped, so the caller must attach
    // and lay out the root itself.
    return ViewDataBinding.<FragmentTimingBinding>inflateInternal(inflater, R.layout.fragment_timing, null, false, component);
  }

  public static FragmentTimingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the runtime choosing this layout's binding class from the
    // fragment_timing id.
    return (FragmentTimingBinding)bind(component, view, R.layout.fragment_timing);
  }
}
