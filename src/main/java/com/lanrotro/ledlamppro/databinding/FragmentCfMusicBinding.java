/*
 * Holds typed references into the music-fragment layout: a binding for an included rhythm-mode
 * layout, a custom MusicBarView, a RecyclerView, a SeekBar, and several image views, text views
 * and containers. A concrete subclass fills every field through the protected constructor. Callers
 * get an instance from the static inflate overloads, which all reach inflateInternal with
 * R.layout.fragment_cf_music, or from bind, which attaches to a view that is already inflated.
 * Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.MusicBarView;

public abstract class FragmentCfMusicBinding extends ViewDataBinding {
  @NonNull
  public final IncludeCfCommonRhythmModeLayoutBinding include;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final LinearLayout llCenterSchedule;

  @NonNull
  public final LinearLayout llRhythm;

  @NonNull
  public final MusicBarView mbv;

  @NonNull
  public final RelativeLayout rlCon;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final RecyclerView rvMusic;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final TextView tvEdit;

  /**
   * tvNext, tvPlay and tvPre are declared as ImageView despite their prefix, so code using them
   * must treat them as images rather than text views.
   */
  @NonNull
  public final ImageView tvNext;

  @NonNull
  public final ImageView tvPlay;

  @NonNull
  public final ImageView tvPre;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Arguments are assigned in the order the subclass passes its cast binding slots, so reordering
   * parameters here rewires views. _localFieldCount tells the base class how many observable
   * fields it will track.
   */
  protected FragmentCfMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeCfCommonRhythmModeLayoutBinding include, ImageView ivEdit, ImageView ivMode,
      LinearLayout llCenterSchedule, LinearLayout llRhythm, MusicBarView mbv,
      RelativeLayout rlCon, RelativeLayout rlEdit, RecyclerView rvMusic, SeekBar sbVolume,
      TextView tvCurTime, TextView tvEdit, ImageView tvNext, ImageView tvPlay, ImageView tvPre,
      TextView tvTotalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.ivEdit = ivEdit;
    this.ivMode = ivMode;
    this.llCenterSchedule = llCenterSchedule;
    this.llRhythm = llRhythm;
    this.mbv = mbv;
    this.rlCon = rlCon;
    this.rlEdit = rlEdit;
    this.rvMusic = rvMusic;
    this.sbVolume = sbVolume;
    this.tvCurTime = tvCurTime;
    this.tvEdit = tvEdit;
    this.tvNext = tvNext;
    this.tvPlay = tvPlay;
    this.tvPre = tvPre;
    this.tvTotalTime = tvTotalTime;
  }

  @NonNull
  public static FragmentCfMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns whatever component was set globally, which may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCfMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentCfMusicBinding>inflateInternal(inflater, R.layout.fragment_cf_music, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCfMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCfMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout parameters are applied to the inflated root.
    return ViewDataBinding.<FragmentCfMusicBinding>inflateInternal(inflater, R.layout.fragment_cf_music, null, false, component);
  }

  public static FragmentCfMusicBinding bind(@NonNull View view) {
    // Expects a view inflated from fragment_cf_music and reuses the default component the same way
    // inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCfMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this layout's type.
    return (FragmentCfMusicBinding)bind(component, view, R.layout.fragment_cf_music);
  }
}
