/*
 * Typed holder for activity_xmas that exposes five views from the layout: a ComposeView, a
 * FrameLayout, an ImageView and two RelativeLayouts. The constructor only stores the views the
 * concrete subclass passes in. The static inflate and bind overloads create or attach a binding by
 * passing the activity_xmas layout id to ViewDataBinding, and the short overloads fill in the
 * default binding component.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityXmasBinding extends ViewDataBinding {
    /**
     * A ComposeView hosts Jetpack Compose content inside this view-based layout; the caller must
     * set the content on it.
     */
    @NonNull
    public final androidx.compose.ui.platform.ComposeView bottomBarCompose;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final ImageView ivCover;
    /**
     * Both RelativeLayout fields have the same type, so the constructor's parameter order, not the
     * type, decides which view each one receives.
     */
    @NonNull
    public final RelativeLayout rlHcMenu;
    @NonNull
    public final RelativeLayout rlNormalMenu;

    protected ActivityXmasBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.compose.ui.platform.ComposeView bottomBarCompose, FrameLayout flContainer,
            ImageView ivCover, RelativeLayout rlHcMenu, RelativeLayout rlNormalMenu) {
        // The local field count is passed on to ViewDataBinding. The concrete subclass passes 0
        // because the layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBarCompose = bottomBarCompose;
        this.flContainer = flContainer;
        this.ivCover = ivCover;
        this.rlHcMenu = rlHcMenu;
        this.rlNormalMenu = rlNormalMenu;
    }

    public static ActivityXmasBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityXmasBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false only lends layout parameters; the view is not
        // added to it.
        return ViewDataBinding.<ActivityXmasBinding>inflateInternal(inflater, R.layout.activity_xmas, root, attachToRoot, component);
    }

    public static ActivityXmasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityXmasBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The inflated root is left without a parent or parent layout parameters.
        return ViewDataBinding.<ActivityXmasBinding>inflateInternal(inflater, R.layout.activity_xmas, null, false, component);
    }

    public static ActivityXmasBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityXmasBinding bind(@NonNull View view, @Nullable Object component) {
        // The activity_xmas id passed to the base bind matches the view to this type before the
        // cast.
        return (ActivityXmasBinding)bind(component, view, R.layout.activity_xmas);
    }
}
