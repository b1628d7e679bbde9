/*
 * Inflates the fragment_two_line_point_carousel layout, or attaches to an existing one, and
 * exposes four of its views as final fields: two ComposeViews, a RecyclerView and a StateLayout.
 * Every inflate overload ends in inflateInternal with that layout id, and every bind overload ends
 * in the static ViewDataBinding.bind. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). This abstract class only holds the views; a concrete
 * subclass finds them in the inflated tree and hands them to the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.lanrotro.ledlamppro.R;

/**
 * Callers reach the views through the fields, for example binding.rvList, once one of the static
 * factories has returned.
 */
public abstract class FragmentTwoLinePointCarouselBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView cvBottom;

    @NonNull
    public final ComposeView dialogCompose;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final StateLayout state;

    protected FragmentTwoLinePointCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ComposeView cvBottom, ComposeView dialogCompose, RecyclerView rvList, StateLayout state) {
        // The local field count goes straight to ViewDataBinding; the concrete subclass passes 0
        // because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cvBottom = cvBottom;
        this.dialogCompose = dialogCompose;
        this.rvList = rvList;
        this.state = state;
    }

    @NonNull
    public static FragmentTwoLinePointCarouselBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, attachToRoot true adds the new tree to root, while false uses
        // root only to build layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
     */
    @NonNull
    @Deprecated
    public static FragmentTwoLinePointCarouselBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTwoLinePointCarouselBinding>inflateInternal(inflater, R.layout.fragment_two_line_point_carousel, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTwoLinePointCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
     */
    @NonNull
    @Deprecated
    public static FragmentTwoLinePointCarouselBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root has no parent
        // layout params until something adds it to a container.
        return ViewDataBinding.<FragmentTwoLinePointCarouselBinding>inflateInternal(inflater, R.layout.fragment_two_line_point_carousel, null, false, component);
    }

    public static FragmentTwoLinePointCarouselBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
     */
    @Deprecated
    public static FragmentTwoLinePointCarouselBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of this layout, and the cast assumes the binding
        // found for it is of this type.
        return (FragmentTwoLinePointCarouselBinding)bind(component, view, R.layout.fragment_two_line_point_carousel);
    }
}
