/*
 * Declares the typed handles for the CF rhythm mode bar and the static ways to inflate or bind its
 * layout. The root is a KeyRadioGroupV1 named krgMic with four RadioButtons under it, for the
 * classic, soft, dynamic and disco modes. The classic and soft modes also have a RelativeLayout
 * each. IncludeCfCommonRhythmModeLayoutBindingImpl resolves the views and passes them to the
 * constructor.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.KeyRadioGroupV1;

public abstract class IncludeCfCommonRhythmModeLayoutBinding extends ViewDataBinding {
  /**
   * Root of the layout; the mode buttons sit under this group.
   */
  @NonNull
  public final KeyRadioGroupV1 krgMic;

  /**
   * One RadioButton per mode, each named after its mode.
   */
  @NonNull
  public final RadioButton rbClassic;

  @NonNull
  public final RadioButton rbDisco;

  @NonNull
  public final RadioButton rbDynamic;

  @NonNull
  public final RadioButton rbSoft;

  /**
   * RelativeLayouts for the classic and soft modes. In layout order, each comes just before its
   * button.
   */
  @NonNull
  public final RelativeLayout rlClassic;

  @NonNull
  public final RelativeLayout rlSoft;

  /**
   * Stores the views in final fields. The argument order is the base class's, not the layout's.
   */
  protected IncludeCfCommonRhythmModeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, KeyRadioGroupV1 krgMic, RadioButton rbClassic, RadioButton rbDisco,
      RadioButton rbDynamic, RadioButton rbSoft, RelativeLayout rlClassic, RelativeLayout rlSoft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.krgMic = krgMic;
    this.rbClassic = rbClassic;
    this.rbDisco = rbDisco;
    this.rbDynamic = rbDynamic;
    this.rbSoft = rbSoft;
    this.rlClassic = rlClassic;
    this.rlSoft = rlSoft;
  }

  @NonNull
  public static IncludeCfCommonRhythmModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component, adding the views to root when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeCfCommonRhythmModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.include_cf_common_rhythm_mode_layout and returns its
    // binding.
    return ViewDataBinding.<IncludeCfCommonRhythmModeLayoutBinding>inflateInternal(inflater, R.layout.include_cf_common_rhythm_mode_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeCfCommonRhythmModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeCfCommonRhythmModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeCfCommonRhythmModeLayoutBinding>inflateInternal(inflater, R.layout.include_cf_common_rhythm_mode_layout, null, false, component);
  }

  @NonNull
  public static IncludeCfCommonRhythmModeLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeCfCommonRhythmModeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views of include_cf_common_rhythm_mode_layout.
    return (IncludeCfCommonRhythmModeLayoutBinding)bind(component, view, R.layout.include_cf_common_rhythm_mode_layout);
  }
}
