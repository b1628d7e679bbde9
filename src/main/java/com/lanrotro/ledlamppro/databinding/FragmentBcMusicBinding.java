/*
 * Exposes the seventeen views of the fragment_bc_music layout as public final fields. They are an
 * AudioView, a KeyRadioGroupV1, four RadioButtons, a RecyclerView, a LinearLayout, a
 * RelativeLayout, a SeekBar, two TextViews and five ImageViews. Static factories inflate the
 * layout or bind an existing view through ViewDataBinding with R.layout.fragment_bc_music, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 * FragmentBcMusicBindingImpl feeds the views in through the protected constructor.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.AudioView;
import com.lanrotro.ledlamppro.view.KeyRadioGroupV1;

public abstract class FragmentBcMusicBinding extends ViewDataBinding {

    @NonNull
    public final AudioView audioView;

    @NonNull
    public final ImageView ivMode;

    @NonNull
    public final ImageView ivReplay;

    @NonNull
    public final KeyRadioGroupV1 krgMusic;

    @NonNull
    public final LinearLayout llCenterSchedule;

    @NonNull
    public final RadioButton rbClassic;

    @NonNull
    public final RadioButton rbDisco;

    @NonNull
    public final RadioButton rbDynamic;

    @NonNull
    public final RadioButton rbSoft;

    @NonNull
    public final RelativeLayout rlCon;

    @NonNull
    public final RecyclerView rvMusic;

    @NonNull
    public final SeekBar sbVolume;

    @NonNull
    public final TextView tvCurTime;

    /**
     * Declared as ImageView, like tvPlay and tvPre below, so only ImageView methods are available
     * on it without a cast.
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
     * The seventeen views follow alphabetical field order, so a subclass must pass each looked-up
     * view in that exact position. Same-typed neighbours, such as the four RadioButtons or the
     * five ImageViews, would compile if swapped but land in the wrong fields.
     */
    protected FragmentBcMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AudioView audioView, ImageView ivMode, ImageView ivReplay, KeyRadioGroupV1 krgMusic,
            LinearLayout llCenterSchedule, RadioButton rbClassic, RadioButton rbDisco,
            RadioButton rbDynamic, RadioButton rbSoft, RelativeLayout rlCon, RecyclerView rvMusic,
            SeekBar sbVolume, TextView tvCurTime, ImageView tvNext, ImageView tvPlay,
            ImageView tvPre, TextView tvTotalTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioView = audioView;
        this.ivMode = ivMode;
        this.ivReplay = ivReplay;
        this.krgMusic = krgMusic;
        this.llCenterSchedule = llCenterSchedule;
        this.rbClassic = rbClassic;
        this.rbDisco = rbDisco;
        this.rbDynamic = rbDynamic;
        this.rbSoft = rbSoft;
        this.rlCon = rlCon;
        this.rvMusic = rvMusic;
        this.sbVolume = sbVolume;
        this.tvCurTime = tvCurTime;
        this.tvNext = tvNext;
        this.tvPlay = tvPlay;
        this.tvPre = tvPre;
        this.tvTotalTime = tvTotalTime;
    }

    @NonNull
    public static FragmentBcMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; when root is non-null
        // it also supplies the layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBcMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bc_music, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBcMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBcMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned view is detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bc_music, null, false, component);
    }

    public static FragmentBcMusicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBcMusicBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws ClassCastException if the binding found for the view is not a
        // FragmentBcMusicBinding.
        return (FragmentBcMusicBinding)bind(component, view, R.layout.fragment_bc_music);
    }
}
