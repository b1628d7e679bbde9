/*
 * Typed handle to the music list header layout: a `MusicBarView`, the `RecyclerView` for the music
 * list, and a loading panel with its message text. The protected constructor stores the four
 * views, and the static `inflate` and `bind` overloads create or wrap an instance for this
 * layout's id. The short forms supply `DataBindingUtil.getDefaultComponent()` and delegate to the
 * deprecated forms that take a component.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.MusicBarView;

public abstract class IncludeCommonFragmentMusicTopLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView idTvLoadingmsg;
    @NonNull
    public final LinearLayout llMusicListLoading;
    @NonNull
    public final MusicBarView mbv;
    @NonNull
    public final RecyclerView rvMusic;
    /**
     * The fields are assigned once here, so a binding always refers to the views from the
     * inflation that created it.
     */
    protected IncludeCommonFragmentMusicTopLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView idTvLoadingmsg, LinearLayout llMusicListLoading,
        MusicBarView mbv, RecyclerView rvMusic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idTvLoadingmsg = idTvLoadingmsg;
        this.llMusicListLoading = llMusicListLoading;
        this.mbv = mbv;
        this.rvMusic = rvMusic;
    }
    @NonNull
    public static IncludeCommonFragmentMusicTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. Use the four-argument form only when a specific
        // component is needed.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeCommonFragmentMusicTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // `inflateInternal` inflates this layout and attaches it to `root` only when
        // `attachToRoot` is true. The cast assumes this layout yields this binding type.
        return (IncludeCommonFragmentMusicTopLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_common_fragment_music_top_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeCommonFragmentMusicTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent through the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeCommonFragmentMusicTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and `false` mean the result is not attached and no parent layout
        // parameters are applied.
        return (IncludeCommonFragmentMusicTopLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_common_fragment_music_top_layout, null, false, bindingComponent);
    }
    @NonNull
    public static IncludeCommonFragmentMusicTopLayoutBinding bind(@NonNull View view) {
        // Use this form when the view tree already exists, for example one inflated by other code.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeCommonFragmentMusicTopLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes this layout's id with the view and casts the result to this binding type.
        return (IncludeCommonFragmentMusicTopLayoutBinding)bind(bindingComponent, view, R.layout.include_common_fragment_music_top_layout);
    }
}
