/*
 * Typed handle to the music play layout's views: playback buttons, a seek bar with current and
 * total time labels, and an edit area. A subclass fills the public final fields through the
 * protected constructor. Callers get an instance either by inflating the layout through an
 * `inflate` overload, which always ends in `ViewDataBinding.inflateInternal` with this layout's
 * id, or by wrapping an existing view with `bind`. The overloads without a component argument pass
 * `DataBindingUtil.getDefaultComponent()` to the deprecated ones that take it.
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
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class IncludeCommonFragmentMusicPlayLayoutBinding extends ViewDataBinding {
    /**
     * The fields are final and set once in the constructor, so they always refer to the views of
     * the same inflated tree.
     */
    @NonNull
    public final ImageView ivEdit;
    @NonNull
    public final ImageView ivMode;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivPre;
    @NonNull
    public final LinearLayout llCenterSchedule;
    @NonNull
    public final RelativeLayout rlCon;
    @NonNull
    public final RelativeLayout rlEdit;
    @NonNull
    public final SeekBar sbSchedule;
    @NonNull
    public final TextView tvCurTime;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvTotalTime;
    /**
     * `_localFieldCount` tells the base class how many observable fields to track. The `Impl`
     * subclass passes 0.
     */
    protected IncludeCommonFragmentMusicPlayLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivEdit, ImageView ivMode, ImageView ivNext,
        ImageView ivPlay, ImageView ivPre, LinearLayout llCenterSchedule,
        RelativeLayout rlCon, RelativeLayout rlEdit, SeekBar sbSchedule, TextView tvCurTime,
        TextView tvEdit, TextView tvTotalTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEdit = ivEdit;
        this.ivMode = ivMode;
        this.ivNext = ivNext;
        this.ivPlay = ivPlay;
        this.ivPre = ivPre;
        this.llCenterSchedule = llCenterSchedule;
        this.rlCon = rlCon;
        this.rlEdit = rlEdit;
        this.sbSchedule = sbSchedule;
        this.tvCurTime = tvCurTime;
        this.tvEdit = tvEdit;
        this.tvTotalTime = tvTotalTime;
    }
    @NonNull
    public static IncludeCommonFragmentMusicPlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component, so this call behaves like the deprecated
        // four-argument form given that component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeCommonFragmentMusicPlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // `root` supplies the parent for layout parameters and is attached to only when
        // `attachToRoot` is true. The cast relies on this layout producing this binding type.
        return (IncludeCommonFragmentMusicPlayLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_common_fragment_music_play_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeCommonFragmentMusicPlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated view is returned unattached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeCommonFragmentMusicPlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and `false` mean the view's layout parameters are not resolved against any
        // container.
        return (IncludeCommonFragmentMusicPlayLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_common_fragment_music_play_layout, null, false, bindingComponent);
    }
    @NonNull
    public static IncludeCommonFragmentMusicPlayLayoutBinding bind(@NonNull View view) {
        // Wraps a view that has already been inflated instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeCommonFragmentMusicPlayLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes this layout's id with the view and casts the result to this binding type.
        return (IncludeCommonFragmentMusicPlayLayoutBinding)bind(bindingComponent, view, R.layout.include_common_fragment_music_play_layout);
    }
}
