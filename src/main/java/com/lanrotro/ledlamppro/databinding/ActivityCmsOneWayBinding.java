/*
 * Exposes the sixteen views of R.layout.activity_cms_one_way, namely five LinearLayouts, a
 * FrameLayout, six ImageViews and four TextViews, together with the factories for that layout. The
 * overloads without a component use DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated component-taking overloads. Those call inflateInternal or ViewDataBinding.bind with
 * the layout id, and the concrete binding fills every field once through the constructor.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityCmsOneWayBinding extends ViewDataBinding {
  /**
   * None of these views is tied to data, so any click handling or selection state on them is set
   * up by the caller through these fields.
   */
  @NonNull
  public final LinearLayout cmsAdjustTab;

  /**
   * This class adds no children to this container.
   */
  @NonNull
  public final FrameLayout cmsContent;

  @NonNull
  public final LinearLayout cmsRhythmTab;

  @NonNull
  public final LinearLayout cmsSettingTab;

  /**
   * cmsTabBar is a LinearLayout separate from the four cms*Tab LinearLayouts; the concrete binding
   * gives it slot 1, ahead of them.
   */
  @NonNull
  public final LinearLayout cmsTabBar;

  @NonNull
  public final LinearLayout cmsTimerTab;

  @NonNull
  public final ImageView ivCmsAdjust;

  /**
   * Like the other ImageViews, it has no bound image or listener here.
   */
  @NonNull
  public final ImageView ivCmsPower;

  @NonNull
  public final ImageView ivCmsRhythm;

  @NonNull
  public final ImageView ivCmsSetting;

  @NonNull
  public final ImageView ivCmsTimer;

  @NonNull
  public final ImageView ivCover;

  /**
   * The four TextViews carry no bound text and keep what the layout defines.
   */
  @NonNull
  public final TextView tvCmsAdjust;

  @NonNull
  public final TextView tvCmsRhythm;

  @NonNull
  public final TextView tvCmsSetting;

  @NonNull
  public final TextView tvCmsTimer;

  /**
   * The concrete binding must pass its mapped views in exactly this parameter order, and with
   * these types, for the casts to line up.
   */
  protected ActivityCmsOneWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cmsAdjustTab,
      FrameLayout cmsContent,
      LinearLayout cmsRhythmTab,
      LinearLayout cmsSettingTab,
      LinearLayout cmsTabBar,
      LinearLayout cmsTimerTab,
      ImageView ivCmsAdjust,
      ImageView ivCmsPower,
      ImageView ivCmsRhythm,
      ImageView ivCmsSetting,
      ImageView ivCmsTimer,
      ImageView ivCover,
      TextView tvCmsAdjust,
      TextView tvCmsRhythm,
      TextView tvCmsSetting,
      TextView tvCmsTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cmsAdjustTab = cmsAdjustTab;
    this.cmsContent = cmsContent;
    this.cmsRhythmTab = cmsRhythmTab;
    this.cmsSettingTab = cmsSettingTab;
    this.cmsTabBar = cmsTabBar;
    this.cmsTimerTab = cmsTimerTab;
    this.ivCmsAdjust = ivCmsAdjust;
    this.ivCmsPower = ivCmsPower;
    this.ivCmsRhythm = ivCmsRhythm;
    this.ivCmsSetting = ivCmsSetting;
    this.ivCmsTimer = ivCmsTimer;
    this.ivCover = ivCover;
    this.tvCmsAdjust = tvCmsAdjust;
    this.tvCmsRhythm = tvCmsRhythm;
    this.tvCmsSetting = tvCmsSetting;
    this.tvCmsTimer = tvCmsTimer;
  }

  @NonNull
  public static ActivityCmsOneWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shorthand for the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCmsOneWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCmsOneWayBinding>inflateInternal(inflater, R.layout.activity_cms_one_way, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCmsOneWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCmsOneWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the returned tree is detached.
    return ViewDataBinding.<ActivityCmsOneWayBinding>inflateInternal(inflater, R.layout.activity_cms_one_way, null, false, component);
  }

  public static ActivityCmsOneWayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCmsOneWayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_cms_one_way.
    return (ActivityCmsOneWayBinding)bind(component, view, R.layout.activity_cms_one_way);
  }
}
