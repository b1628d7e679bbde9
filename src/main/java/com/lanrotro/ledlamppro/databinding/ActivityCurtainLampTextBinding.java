/*
 * Holds typed references to the views of the activity_curtain_lamp_text layout and supplies static
 * inflate and bind helpers that return this type. A concrete subclass maps the inflated tree and
 * passes every view into the protected constructor, which copies each into a final public field.
 * The binding adds no logic of its own, so any wiring of colour pickers, Compose content or clicks
 * happens in the code that owns it. The inflate overloads vary only in parent, attach flag and
 * component, and all of them end in ViewDataBinding.inflateInternal with this layout id.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.ColorPicker;
import com.lanrotro.ledlamppro.view.MyHorizontalScrollView;

public abstract class ActivityCurtainLampTextBinding extends ViewDataBinding {
  /**
   * cpBgColor and cpTextColor share the ColorPicker type, so only the order of the constructor
   * arguments tells them apart.
   */
  @NonNull
  public final ColorPicker cpBgColor;

  @NonNull
  public final ColorPicker cpTextColor;

  /**
   * hsvText is the only MyHorizontalScrollView reference. The binding does not keep tvContext,
   * tvContextHiddenCenter and tvContextHiddenLeft in sync with it or with each other.
   */
  @NonNull
  public final MyHorizontalScrollView hsvText;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgLayout;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivFrameLayout;

  @NonNull
  public final LinearLayout llBgBottom;

  @NonNull
  public final LinearLayout llBgTop;

  /**
   * rivBg1 to rivBg4 line up by suffix with rlBg1 to rlBg4 and viewSelectBg1 to viewSelectBg4. The
   * binding does not group them, so code that selects by index must pick the matching field from
   * each set.
   */
  @NonNull
  public final RoundedImageView rivBg1;

  @NonNull
  public final RoundedImageView rivBg2;

  @NonNull
  public final RoundedImageView rivBg3;

  @NonNull
  public final RoundedImageView rivBg4;

  /**
   * The frame sets run from 1 to 7 across rivFrame, rlFrame and viewSelectFrame, against four
   * entries in each background set.
   */
  @NonNull
  public final RoundedImageView rivFrame1;

  @NonNull
  public final RoundedImageView rivFrame2;

  @NonNull
  public final RoundedImageView rivFrame3;

  @NonNull
  public final RoundedImageView rivFrame4;

  @NonNull
  public final RoundedImageView rivFrame5;

  @NonNull
  public final RoundedImageView rivFrame6;

  @NonNull
  public final RoundedImageView rivFrame7;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlBg1;

  @NonNull
  public final RelativeLayout rlBg2;

  @NonNull
  public final RelativeLayout rlBg3;

  @NonNull
  public final RelativeLayout rlBg4;

  @NonNull
  public final RelativeLayout rlFrame1;

  @NonNull
  public final RelativeLayout rlFrame2;

  @NonNull
  public final RelativeLayout rlFrame3;

  @NonNull
  public final RelativeLayout rlFrame4;

  @NonNull
  public final RelativeLayout rlFrame5;

  @NonNull
  public final RelativeLayout rlFrame6;

  @NonNull
  public final RelativeLayout rlFrame7;

  /**
   * speedAndBrightnessCompose and textModeCompose are the two ComposeViews, and each draws nothing
   * until the owner calls setContent on it.
   */
  @NonNull
  public final ComposeView speedAndBrightnessCompose;

  /**
   * strut and strutView are typed only as View, so they expose only View methods without a cast.
   */
  @NonNull
  public final View strut;

  @NonNull
  public final View strutView;

  @NonNull
  public final ComposeView textModeCompose;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvContextHiddenCenter;

  @NonNull
  public final TextView tvContextHiddenLeft;

  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewSelectBg1;

  @NonNull
  public final View viewSelectBg2;

  @NonNull
  public final View viewSelectBg3;

  @NonNull
  public final View viewSelectBg4;

  @NonNull
  public final View viewSelectFrame1;

  @NonNull
  public final View viewSelectFrame2;

  @NonNull
  public final View viewSelectFrame3;

  @NonNull
  public final View viewSelectFrame4;

  @NonNull
  public final View viewSelectFrame5;

  @NonNull
  public final View viewSelectFrame6;

  @NonNull
  public final View viewSelectFrame7;

  @NonNull
  public final View viewTextMask;

  /**
   * rlLampasLeftBox, rlLampasRightBox and btnSend break the alphabetical order of the fields
   * above. They also come last in the constructor, so the subclass must append their slots after
   * viewTextMask.
   */
  @NonNull
  public final RelativeLayout rlLampasLeftBox;

  @NonNull
  public final RelativeLayout rlLampasRightBox;

  @NonNull
  public final Button btnSend;

  /**
   * Arguments are matched by position only. Many share a type (eleven RoundedImageViews, fourteen
   * RelativeLayouts, fifteen plain Views), so a shifted argument still compiles and silently binds
   * the wrong view. Keep this list, the field assignments and the subclass call aligned.
   */
  protected ActivityCurtainLampTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ColorPicker cpBgColor, ColorPicker cpTextColor,
      MyHorizontalScrollView hsvText, ImageView ivBg, ImageView ivBgLayout, ImageView ivFrame,
      ImageView ivFrameLayout, LinearLayout llBgBottom, LinearLayout llBgTop,
      RoundedImageView rivBg1, RoundedImageView rivBg2, RoundedImageView rivBg3,
      RoundedImageView rivBg4, RoundedImageView rivFrame1, RoundedImageView rivFrame2,
      RoundedImageView rivFrame3, RoundedImageView rivFrame4, RoundedImageView rivFrame5,
      RoundedImageView rivFrame6, RoundedImageView rivFrame7, RelativeLayout rlBg,
      RelativeLayout rlBg1, RelativeLayout rlBg2, RelativeLayout rlBg3, RelativeLayout rlBg4,
      RelativeLayout rlFrame1, RelativeLayout rlFrame2, RelativeLayout rlFrame3,
      RelativeLayout rlFrame4, RelativeLayout rlFrame5, RelativeLayout rlFrame6,
      RelativeLayout rlFrame7, ComposeView speedAndBrightnessCompose, View strut, View strutView,
      ComposeView textModeCompose, TextView tvContext, TextView tvContextHiddenCenter,
      TextView tvContextHiddenLeft, View viewMask, View viewSelectBg1, View viewSelectBg2,
      View viewSelectBg3, View viewSelectBg4, View viewSelectFrame1, View viewSelectFrame2,
      View viewSelectFrame3, View viewSelectFrame4, View viewSelectFrame5, View viewSelectFrame6,
      View viewSelectFrame7, View viewTextMask, RelativeLayout rlLampasLeftBox,
      RelativeLayout rlLampasRightBox, Button btnSend) {
    // The base class receives the component, the root and the observed-field count; the views
    // themselves are kept only in the fields below.
    super(_bindingComponent, _root, _localFieldCount);
    this.cpBgColor = cpBgColor;
    this.cpTextColor = cpTextColor;
    this.hsvText = hsvText;
    this.ivBg = ivBg;
    this.ivBgLayout = ivBgLayout;
    this.ivFrame = ivFrame;
    this.ivFrameLayout = ivFrameLayout;
    this.llBgBottom = llBgBottom;
    this.llBgTop = llBgTop;
    this.rivBg1 = rivBg1;
    this.rivBg2 = rivBg2;
    this.rivBg3 = rivBg3;
    this.rivBg4 = rivBg4;
    this.rivFrame1 = rivFrame1;
    this.rivFrame2 = rivFrame2;
    this.rivFrame3 = rivFrame3;
    this.rivFrame4 = rivFrame4;
    this.rivFrame5 = rivFrame5;
    this.rivFrame6 = rivFrame6;
    this.rivFrame7 = rivFrame7;
    this.rlBg = rlBg;
    this.rlBg1 = rlBg1;
    this.rlBg2 = rlBg2;
    this.rlBg3 = rlBg3;
    this.rlBg4 = rlBg4;
    this.rlFrame1 = rlFrame1;
    this.rlFrame2 = rlFrame2;
    this.rlFrame3 = rlFrame3;
    this.rlFrame4 = rlFrame4;
    this.rlFrame5 = rlFrame5;
    this.rlFrame6 = rlFrame6;
    this.rlFrame7 = rlFrame7;
    this.speedAndBrightnessCompose = speedAndBrightnessCompose;
    this.strut = strut;
    this.strutView = strutView;
    this.textModeCompose = textModeCompose;
    this.tvContext = tvContext;
    this.tvContextHiddenCenter = tvContextHiddenCenter;
    this.tvContextHiddenLeft = tvContextHiddenLeft;
    this.viewMask = viewMask;
    this.viewSelectBg1 = viewSelectBg1;
    this.viewSelectBg2 = viewSelectBg2;
    this.viewSelectBg3 = viewSelectBg3;
    this.viewSelectBg4 = viewSelectBg4;
    this.viewSelectFrame1 = viewSelectFrame1;
    this.viewSelectFrame2 = viewSelectFrame2;
    this.viewSelectFrame3 = viewSelectFrame3;
    this.viewSelectFrame4 = viewSelectFrame4;
    this.viewSelectFrame5 = viewSelectFrame5;
    this.viewSelectFrame6 = viewSelectFrame6;
    this.viewSelectFrame7 = viewSelectFrame7;
    this.viewTextMask = viewTextMask;
    this.rlLampasLeftBox = rlLampasLeftBox;
    this.rlLampasRightBox = rlLampasRightBox;
    this.btnSend = btnSend;
  }

  @NonNull
  public static ActivityCurtainLampTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which may be null if none was set, then uses
    // the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_curtain_lamp_text, viewGroup, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCurtainLampTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root. With root null, nothing is attached
    // and no parent layout parameters apply.
    return ViewDataBinding.<ActivityCurtainLampTextBinding>inflateInternal(inflater, R.layout.activity_curtain_lamp_text, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCurtainLampTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_curtain_lamp_text, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCurtainLampTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with no parent, so the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<ActivityCurtainLampTextBinding>inflateInternal(inflater, R.layout.activity_curtain_lamp_text, null, false, component);
  }

  public static ActivityCurtainLampTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityCurtainLampTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Maps a view that is already inflated instead of inflating a new one. The view must be the
    // root of this layout, since the result is cast to this binding type.
    return (ActivityCurtainLampTextBinding)bind(component, view, R.layout.activity_curtain_lamp_text);
  }
}
