/*
 * Holds a typed, named reference to each view of the activity_setting layout that code reaches by
 * name: ImageViews, LinearLayouts, RelativeLayouts, TextViews and one ComposeView. Instances come
 * from a concrete subclass that passes the located views to the protected constructor, which
 * stores them in public final fields. Callers get one through inflate, which creates a new view
 * tree, or bind, which wraps an existing one. Each overload ends in ViewDataBinding with
 * R.layout.activity_setting. The overloads without a component argument pass DataBindingUtil's
 * default component, so they behave like the component forms given that default.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

/**
 * Abstract, so code never constructs it directly; the data binding library returns a subclass
 * instance typed as this class, and callers read its public fields.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * Like every field below, this is public, final and assigned once in the constructor, so a
   * binding's view references never change; to point at a different view tree, obtain a new
   * binding.
   */
  @NonNull
  public final ImageView formalCloudCheckIcon;

  /**
   * formalCloudLayout and testCloudLayout are LinearLayouts, each with its own check ImageView:
   * formalCloudCheckIcon here and testCloudCheckIcon further down. The members of each pair are
   * declared apart because fields are in alphabetical order.
   */
  @NonNull
  public final LinearLayout formalCloudLayout;

  /**
   * Many items form a set sharing one suffix across prefixes. For AddDevice there are ivAddDevice,
   * ivAddDeviceLabel, tvAddDevice and rlAddDevice, declared apart from each other by the
   * alphabetical ordering.
   */
  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivAddDeviceLabel;

  @NonNull
  public final ImageView ivAutoConnect;

  /**
   * Suffixes do not always line up across prefixes: ivAutoDevice and ivAutoMemoryConnect have tv
   * fields with the same suffix but no rl field of that name, while rlAutoAdd and rlMemoryConnect
   * exist.
   */
  @NonNull
  public final ImageView ivAutoDevice;

  @NonNull
  public final ImageView ivAutoMemoryConnect;

  @NonNull
  public final ImageView ivChangeBg;

  @NonNull
  public final ImageView ivChangeBgLabel;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClearCache;

  @NonNull
  public final ImageView ivClearDevice;

  @NonNull
  public final ImageView ivClearGroup;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivFeedbackLabel;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivHelpLabel;

  /**
   * The word-numbered labels sort as One, Three, Two, and the constructor takes them in that same
   * order. A call that lists them One, Two, Three would swap ivLabelThree and ivLabelTwo.
   */
  @NonNull
  public final ImageView ivLabelOne;

  @NonNull
  public final ImageView ivLabelThree;

  @NonNull
  public final ImageView ivLabelTwo;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivLanguageLabel;

  @NonNull
  public final ImageView ivManualConnect;

  @NonNull
  public final ImageView ivMaterial;

  @NonNull
  public final ImageView ivMaterialLabel;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivPrivacyLabel;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShareLabel;

  @NonNull
  public final ImageView ivUserAg;

  @NonNull
  public final ImageView ivUserAgLabel;

  /**
   * The ll fields are LinearLayouts; llDev with llDevLabel and llOther with llOtherLabel follow
   * the same plain-and-Label pairing as the image fields.
   */
  @NonNull
  public final LinearLayout llAutoAdd;

  @NonNull
  public final LinearLayout llConnect;

  @NonNull
  public final LinearLayout llDev;

  @NonNull
  public final LinearLayout llDevLabel;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llOtherLabel;

  @NonNull
  public final RelativeLayout rlAddDevice;

  @NonNull
  public final RelativeLayout rlAutoAdd;

  @NonNull
  public final RelativeLayout rlAutoConnect;

  @NonNull
  public final RelativeLayout rlChangeBg;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlClearDevice;

  @NonNull
  public final RelativeLayout rlClearGroup;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlHelp;

  /**
   * Unlike the rl fields around it, rlHelpcenter is a LinearLayout, so code that handles rl fields
   * as RelativeLayout must treat this one separately.
   */
  @NonNull
  public final LinearLayout rlHelpcenter;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlManualConnect;

  @NonNull
  public final RelativeLayout rlMaterial;

  @NonNull
  public final RelativeLayout rlMemoryConnect;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlUserAg;

  @NonNull
  public final ImageView testCloudCheckIcon;

  @NonNull
  public final LinearLayout testCloudLayout;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvAutoConnect;

  @NonNull
  public final TextView tvAutoDevice;

  @NonNull
  public final TextView tvAutoMemoryConnect;

  @NonNull
  public final TextView tvChangeBg;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvClearDevice;

  @NonNull
  public final TextView tvClearGroup;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvHelp;

  /**
   * tvHint1 to tvHint4 and tvLabel1 to tvLabel4 use digits and run to 4, while the image labels
   * use words and stop at ivLabelThree.
   */
  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvHint3;

  @NonNull
  public final TextView tvHint4;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvManualConnect;

  @NonNull
  public final TextView tvMaterial;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvUserAg;

  /**
   * This is the only ComposeView here; this class just holds the reference, so its content has to
   * be set by the code using the binding.
   */
  @NonNull
  public final ComposeView versionInfoCompose;

  /**
   * Parameters follow the alphabetical order of the field names, the same order as the
   * declarations above, not the order of views in the layout. Many share a type, so swapping two
   * ImageView or TextView arguments still compiles but binds the wrong views.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView formalCloudCheckIcon, LinearLayout formalCloudLayout, ImageView ivAddDevice,
      ImageView ivAddDeviceLabel, ImageView ivAutoConnect, ImageView ivAutoDevice,
      ImageView ivAutoMemoryConnect, ImageView ivChangeBg, ImageView ivChangeBgLabel,
      ImageView ivCheck, ImageView ivClearCache, ImageView ivClearDevice, ImageView ivClearGroup,
      ImageView ivFeedback, ImageView ivFeedbackLabel, ImageView ivHelp, ImageView ivHelpLabel,
      ImageView ivLabelOne, ImageView ivLabelThree, ImageView ivLabelTwo, ImageView ivLanguage,
      ImageView ivLanguageLabel, ImageView ivManualConnect, ImageView ivMaterial,
      ImageView ivMaterialLabel, ImageView ivPrivacy, ImageView ivPrivacyLabel, ImageView ivShare,
      ImageView ivShareLabel, ImageView ivUserAg, ImageView ivUserAgLabel, LinearLayout llAutoAdd,
      LinearLayout llConnect, LinearLayout llDev, LinearLayout llDevLabel, LinearLayout llOther,
      LinearLayout llOtherLabel, RelativeLayout rlAddDevice, RelativeLayout rlAutoAdd,
      RelativeLayout rlAutoConnect, RelativeLayout rlChangeBg, RelativeLayout rlClearCache,
      RelativeLayout rlClearDevice, RelativeLayout rlClearGroup, RelativeLayout rlFeedback,
      RelativeLayout rlHelp, LinearLayout rlHelpcenter, RelativeLayout rlLanguage,
      RelativeLayout rlManualConnect, RelativeLayout rlMaterial, RelativeLayout rlMemoryConnect,
      RelativeLayout rlPrivacy, RelativeLayout rlShare, RelativeLayout rlUserAg,
      ImageView testCloudCheckIcon, LinearLayout testCloudLayout, TextView tvAddDevice,
      TextView tvAutoConnect, TextView tvAutoDevice, TextView tvAutoMemoryConnect,
      TextView tvChangeBg, TextView tvClearCache, TextView tvClearDevice, TextView tvClearGroup,
      TextView tvFeedback, TextView tvHelp, TextView tvHint1, TextView tvHint2, TextView tvHint3,
      TextView tvHint4, TextView tvLabel1, TextView tvLabel2, TextView tvLabel3, TextView tvLabel4,
      TextView tvLanguage, TextView tvManualConnect, TextView tvMaterial, TextView tvPrivacy,
      TextView tvShare, TextView tvUserAg, ComposeView versionInfoCompose) {
    // The component, root and local field count go to ViewDataBinding unchanged; this class adds
    // nothing to them.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is copied to the field of the same name. The NonNull annotations are not
    // checked here and hold only if the caller passes non-null views.
    this.formalCloudCheckIcon = formalCloudCheckIcon;
    this.formalCloudLayout = formalCloudLayout;
    this.ivAddDevice = ivAddDevice;
    this.ivAddDeviceLabel = ivAddDeviceLabel;
    this.ivAutoConnect = ivAutoConnect;
    this.ivAutoDevice = ivAutoDevice;
    this.ivAutoMemoryConnect = ivAutoMemoryConnect;
    this.ivChangeBg = ivChangeBg;
    this.ivChangeBgLabel = ivChangeBgLabel;
    this.ivCheck = ivCheck;
    this.ivClearCache = ivClearCache;
    this.ivClearDevice = ivClearDevice;
    this.ivClearGroup = ivClearGroup;
    this.ivFeedback = ivFeedback;
    this.ivFeedbackLabel = ivFeedbackLabel;
    this.ivHelp = ivHelp;
    this.ivHelpLabel = ivHelpLabel;
    this.ivLabelOne = ivLabelOne;
    this.ivLabelThree = ivLabelThree;
    this.ivLabelTwo = ivLabelTwo;
    this.ivLanguage = ivLanguage;
    this.ivLanguageLabel = ivLanguageLabel;
    this.ivManualConnect = ivManualConnect;
    this.ivMaterial = ivMaterial;
    this.ivMaterialLabel = ivMaterialLabel;
    this.ivPrivacy = ivPrivacy;
    this.ivPrivacyLabel = ivPrivacyLabel;
    this.ivShare = ivShare;
    this.ivShareLabel = ivShareLabel;
    this.ivUserAg = ivUserAg;
    this.ivUserAgLabel = ivUserAgLabel;
    this.llAutoAdd = llAutoAdd;
    this.llConnect = llConnect;
    this.llDev = llDev;
    this.llDevLabel = llDevLabel;
    this.llOther = llOther;
    this.llOtherLabel = llOtherLabel;
    this.rlAddDevice = rlAddDevice;
    this.rlAutoAdd = rlAutoAdd;
    this.rlAutoConnect = rlAutoConnect;
    this.rlChangeBg = rlChangeBg;
    this.rlClearCache = rlClearCache;
    this.rlClearDevice = rlClearDevice;
    this.rlClearGroup = rlClearGroup;
    this.rlFeedback = rlFeedback;
    this.rlHelp = rlHelp;
    this.rlHelpcenter = rlHelpcenter;
    this.rlLanguage = rlLanguage;
    this.rlManualConnect = rlManualConnect;
    this.rlMaterial = rlMaterial;
    this.rlMemoryConnect = rlMemoryConnect;
    this.rlPrivacy = rlPrivacy;
    this.rlShare = rlShare;
    this.rlUserAg = rlUserAg;
    this.testCloudCheckIcon = testCloudCheckIcon;
    this.testCloudLayout = testCloudLayout;
    this.tvAddDevice = tvAddDevice;
    this.tvAutoConnect = tvAutoConnect;
    this.tvAutoDevice = tvAutoDevice;
    this.tvAutoMemoryConnect = tvAutoMemoryConnect;
    this.tvChangeBg = tvChangeBg;
    this.tvClearCache = tvClearCache;
    this.tvClearDevice = tvClearDevice;
    this.tvClearGroup = tvClearGroup;
    this.tvFeedback = tvFeedback;
    this.tvHelp = tvHelp;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvHint3 = tvHint3;
    this.tvHint4 = tvHint4;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLanguage = tvLanguage;
    this.tvManualConnect = tvManualConnect;
    this.tvMaterial = tvMaterial;
    this.tvPrivacy = tvPrivacy;
    this.tvShare = tvShare;
    this.tvUserAg = tvUserAg;
    this.versionInfoCompose = versionInfoCompose;
  }

  /**
   * Use the <code>DataBindingUtil</code> class to inflate
   * <code>R.layout.activity_setting</code> to get an instance
   * of ActivitySettingBinding.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>DataBindingUtil</code> class to inflate
   * <code>R.layout.activity_setting</code> to get an instance
   * of ActivitySettingBinding.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With a non-null root but
    // false, root only supplies layout parameters for the layout's top view.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  /**
   * Use the <code>DataBindingUtil</code> class to inflate
   * <code>R.layout.activity_setting</code> to get an instance
   * of ActivitySettingBinding.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the two-argument form, which inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>DataBindingUtil</code> class to inflate
   * <code>R.layout.activity_setting</code> to get an instance
   * of ActivitySettingBinding.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the new tree stands alone, so layout_ attributes on the
    // layout's top view are not turned into layout parameters.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated, using the default component.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>DataBindingUtil</code> class to inflate
   * <code>R.layout.activity_setting</code> to get an instance
   * of ActivitySettingBinding.
   */
  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create. view should be the top view of
    // an inflated activity_setting layout, and the result is cast to this type.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
