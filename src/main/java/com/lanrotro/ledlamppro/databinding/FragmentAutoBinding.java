/*
 * Holds the single ComposeView of the fragment_auto layout and offers static ways to inflate that
 * layout or to attach to a view that is already inflated. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_auto. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() instead.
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

public abstract class FragmentAutoBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView autoScreen;

    protected FragmentAutoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ComposeView autoScreen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoScreen = autoScreen;
    }

    @NonNull
    public static FragmentAutoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; when root is non-null
        // it also supplies the layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAutoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auto, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAutoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAutoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and false, the inflated view is returned unattached and without
        // parent layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auto, null, false, component);
    }

    public static FragmentAutoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAutoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding found for the view is not a
        // FragmentAutoBinding.
        return (FragmentAutoBinding)bind(component, view, R.layout.fragment_auto);
    }
}
