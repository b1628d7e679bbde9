/*
 * Binds the fragment_two_line_point_palette layout and exposes four ComposeViews from it as final
 * fields. Each inflate overload routes to inflateInternal with that layout id, and each bind
 * overload routes to the static ViewDataBinding.bind. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass pulls the four views from the
 * inflated tree and passes them, in parameter order, to the protected constructor.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

@SuppressWarnings("unchecked")
public abstract class FragmentTwoLinePointPaletteBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView cvBrightProgressBar;

    @NonNull
    public final ComposeView cvColorRrp;

    @NonNull
    public final ComposeView cvColorScroll;

    @NonNull
    public final ComposeView cvDialog;

    protected FragmentTwoLinePointPaletteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ComposeView cvBrightProgressBar, ComposeView cvColorRrp, ComposeView cvColorScroll,
            ComposeView cvDialog) {
        // The base class is set up with the field count before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cvBrightProgressBar = cvBrightProgressBar;
        this.cvColorRrp = cvColorRrp;
        this.cvColorScroll = cvColorScroll;
        this.cvDialog = cvDialog;
    }

    @NonNull
    public static FragmentTwoLinePointPaletteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tree joins root; with false, root only shapes layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
     */
    @NonNull
    @Deprecated
    public static FragmentTwoLinePointPaletteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Fixes this binding to R.layout.fragment_two_line_point_palette; every inflate path ends
        // here or in the parentless overload below.
        return ViewDataBinding.<FragmentTwoLinePointPaletteBinding>inflateInternal(inflater, R.layout.fragment_two_line_point_palette, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTwoLinePointPaletteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
     */
    @NonNull
    @Deprecated
    public static FragmentTwoLinePointPaletteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and unattached, so the caller places the returned root into a
        // container.
        return ViewDataBinding.<FragmentTwoLinePointPaletteBinding>inflateInternal(inflater, R.layout.fragment_two_line_point_palette, null, false, component);
    }

    public static FragmentTwoLinePointPaletteBinding bind(@NonNull View view) {
        // Supplies the default component and defers to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
     */
    @Deprecated
    public static FragmentTwoLinePointPaletteBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view should be the palette layout's root; the cast relies on the binding resolved
        // for it being this type.
        return (FragmentTwoLinePointPaletteBinding)bind(component, view, R.layout.fragment_two_line_point_palette);
    }
}
