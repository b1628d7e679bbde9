/*
 * Declares the abstract binding for the include_sy_common_rhythm_mode_layout resource. It holds a
 * KeyRadioGroupV1 and eight RadioButtons as public final fields, which callers use directly. A
 * subclass supplies these views through the protected constructor, which stores each one once. The
 * static inflate overloads inflate this layout through inflateInternal, and the bind overloads
 * attach to an existing view through the base bind. Overloads without a component use
 * DataBindingUtil's default.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.KeyRadioGroupV1;

public abstract class IncludeSyCommonRhythmModeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final KeyRadioGroupV1 krgMic;

  @NonNull
  public final RadioButton rbEnergyOne;

  @NonNull
  public final RadioButton rbEnergyTwo;

  @NonNull
  public final RadioButton rbRhythmOne;

  @NonNull
  public final RadioButton rbRhythmTwo;

  @NonNull
  public final RadioButton rbScrollOne;

  @NonNull
  public final RadioButton rbScrollTwo;

  @NonNull
  public final RadioButton rbSpectrumOne;

  @NonNull
  public final RadioButton rbSpectrumTwo;

  /**
   * The radio buttons arrive in alphabetical parameter order, so a subclass must map each
   * parameter to the right view itself. The fields are final and are set only here, so they cannot
   * change for the life of the binding.
   */
  protected IncludeSyCommonRhythmModeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KeyRadioGroupV1 krgMic,
      RadioButton rbEnergyOne,
      RadioButton rbEnergyTwo,
      RadioButton rbRhythmOne,
      RadioButton rbRhythmTwo,
      RadioButton rbScrollOne,
      RadioButton rbScrollTwo,
      RadioButton rbSpectrumOne,
      RadioButton rbSpectrumTwo) {
    // The superclass must be initialised before the view fields are assigned, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.krgMic = krgMic;
    this.rbEnergyOne = rbEnergyOne;
    this.rbEnergyTwo = rbEnergyTwo;
    this.rbRhythmOne = rbRhythmOne;
    this.rbRhythmTwo = rbRhythmTwo;
    this.rbScrollOne = rbScrollOne;
    this.rbScrollTwo = rbScrollTwo;
    this.rbSpectrumOne = rbSpectrumOne;
    this.rbSpectrumTwo = rbSpectrumTwo;
  }

  @NonNull
  public static IncludeSyCommonRhythmModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeSyCommonRhythmModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into the given parent, attaching it only if attachToRoot is true.
    return ViewDataBinding.<IncludeSyCommonRhythmModeLayoutBinding>inflateInternal(inflater, R.layout.include_sy_common_rhythm_mode_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeSyCommonRhythmModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeSyCommonRhythmModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is not yet in any view
    // tree.
    return ViewDataBinding.<IncludeSyCommonRhythmModeLayoutBinding>inflateInternal(inflater, R.layout.include_sy_common_rhythm_mode_layout, null, false, component);
  }

  public static IncludeSyCommonRhythmModeLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeSyCommonRhythmModeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding class for this layout id; the cast narrows its result to
    // this type.
    return (IncludeSyCommonRhythmModeLayoutBinding)bind(component, view, R.layout.include_sy_common_rhythm_mode_layout);
  }
}
