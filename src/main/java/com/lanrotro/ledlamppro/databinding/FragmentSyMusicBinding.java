/*
 * Holds typed references to the sixteen views of the fragment_sy_music layout. These include plain
 * widgets, a RecyclerView, a SeekBar, a MusicBarView and the binding of an included layout. It
 * offers static factories that inflate that layout or bind to a view already inflated from it.
 * Every overload passes R.layout.fragment_sy_music to ViewDataBinding and defaults the component
 * to DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentSyMusicBinding extends ViewDataBinding {
  /**
   * This is a binding object for an included layout, not a View, so its views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final IncludeSyCommonRhythmModeLayoutBinding include;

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
  public final SeekBar sbSchedule;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final TextView tvEdit;

  /**
   * tvNext, tvPlay and tvPre are ImageViews, not TextViews, so only image setters apply to them.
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
   * The parameters follow alphabetical field order. A subclass must pass each view found in the
   * tree in exactly this sequence, because several parameters share a type and a swap would still
   * compile.
   */
  protected FragmentSyMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeSyCommonRhythmModeLayoutBinding include, ImageView ivEdit, ImageView ivMode,
      LinearLayout llCenterSchedule, LinearLayout llRhythm, MusicBarView mbv,
      RelativeLayout rlCon, RelativeLayout rlEdit, RecyclerView rvMusic, SeekBar sbSchedule,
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
    this.sbSchedule = sbSchedule;
    this.tvCurTime = tvCurTime;
    this.tvEdit = tvEdit;
    this.tvNext = tvNext;
    this.tvPlay = tvPlay;
    this.tvPre = tvPre;
    this.tvTotalTime = tvTotalTime;
  }

  @NonNull
  public static FragmentSyMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSyMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentSyMusicBinding>inflateInternal(inflater, R.layout.fragment_sy_music, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSyMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentSyMusicBinding>inflateInternal(inflater, R.layout.fragment_sy_music, null, false, component);
  }

  public static FragmentSyMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSyMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_sy_music.
    return (FragmentSyMusicBinding)bind(component, view, R.layout.fragment_sy_music);
  }
}
