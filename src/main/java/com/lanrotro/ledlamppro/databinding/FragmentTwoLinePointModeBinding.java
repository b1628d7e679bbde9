/*
 * Binds the fragment_two_line_point_mode layout and exposes its one tracked view, the ComposeView
 * cvModeList, as a final field. The inflate overloads end in inflateInternal with that layout id,
 * and the bind overloads end in the static ViewDataBinding.bind. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). A concrete subclass locates the view in
 * the inflated tree and passes it to the protected constructor.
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

public abstract class FragmentTwoLinePointModeBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor, so a binding always points at the view from the tree
     * it was built on.
     */
    @NonNull
    public final ComposeView cvModeList;

    protected FragmentTwoLinePointModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ComposeView cvModeList) {
        // The local field count is forwarded unchanged; it sizes the base class's table of
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cvModeList = cvModeList;
    }

    @NonNull
    public static FragmentTwoLinePointModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
     */
    @NonNull
    @Deprecated
    public static FragmentTwoLinePointModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTwoLinePointModeBinding>inflateInternal(inflater, R.layout.fragment_two_line_point_mode, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTwoLinePointModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
     */
    @NonNull
    @Deprecated
    public static FragmentTwoLinePointModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the caller must add the returned root to a
        // container itself.
        return ViewDataBinding.<FragmentTwoLinePointModeBinding>inflateInternal(inflater, R.layout.fragment_two_line_point_mode, null, false, component);
    }

    public static FragmentTwoLinePointModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
     */
    @Deprecated
    public static FragmentTwoLinePointModeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be this layout's root, and the cast relies on the binding found for it
        // being of this type.
        return (FragmentTwoLinePointModeBinding)bind(component, view, R.layout.fragment_two_line_point_mode);
    }
}
