/*
 * Binds the fragment_two_line_point_music layout and exposes six of its views as final fields: a
 * MusicBarView, two LinearLayouts, a ProgressBar, a TextView and a ComposeView. Inflate overloads
 * route to inflateInternal with that layout id, and bind overloads route to the static
 * ViewDataBinding.bind. The variants without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The protected constructor receives the views from a
 * concrete subclass in a fixed parameter order, so that order must agree with the subclass's
 * casts.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.MusicBarView;

@SuppressWarnings("unchecked")
public abstract class FragmentTwoLinePointMusicBinding extends ViewDataBinding {
    @NonNull
    public final MusicBarView musicBarView;

    @NonNull
    public final LinearLayout musicLodingLayout;

    @NonNull
    public final ProgressBar musicLodingPB;

    @NonNull
    public final TextView musicNameTv;

    @NonNull
    public final ComposeView musicPlayView;

    @NonNull
    public final LinearLayout rlCon;

    protected FragmentTwoLinePointMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MusicBarView musicBarView, LinearLayout musicLodingLayout, ProgressBar musicLodingPB,
            TextView musicNameTv, ComposeView musicPlayView, LinearLayout rlCon) {
        // The base constructor runs first with the field count; the view fields are assigned
        // afterwards, in the same order as the parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.musicBarView = musicBarView;
        this.musicLodingLayout = musicLodingLayout;
        this.musicLodingPB = musicLodingPB;
        this.musicNameTv = musicNameTv;
        this.musicPlayView = musicPlayView;
        this.rlCon = rlCon;
    }

    @NonNull
    public static FragmentTwoLinePointMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the new tree to root, and false uses root only for layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
     */
    @NonNull
    @Deprecated
    public static FragmentTwoLinePointMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All four-argument inflation goes through inflateInternal with
        // R.layout.fragment_two_line_point_music, so this overload decides which layout the
        // binding represents.
        return ViewDataBinding.<FragmentTwoLinePointMusicBinding>inflateInternal(inflater, R.layout.fragment_two_line_point_music, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTwoLinePointMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
     */
    @NonNull
    @Deprecated
    public static FragmentTwoLinePointMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent and unattached, so layout params from a container are applied
        // only when the caller adds the root.
        return ViewDataBinding.<FragmentTwoLinePointMusicBinding>inflateInternal(inflater, R.layout.fragment_two_line_point_music, null, false, component);
    }

    public static FragmentTwoLinePointMusicBinding bind(@NonNull View view) {
        // Fills in the default component and defers to the two-argument bind below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
     */
    @Deprecated
    public static FragmentTwoLinePointMusicBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the layout's root view; the cast assumes the binding resolved for that view is a
        // music binding.
        return (FragmentTwoLinePointMusicBinding)bind(component, view, R.layout.fragment_two_line_point_music);
    }
}
