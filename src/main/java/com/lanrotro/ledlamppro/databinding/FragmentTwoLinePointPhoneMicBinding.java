/*
 * Binds the fragment_two_line_point_phone_mic layout and exposes two ComposeViews and two
 * LinearLayouts from it as final fields. Every inflate overload routes to inflateInternal with
 * that layout id, and every bind overload routes to the static ViewDataBinding.bind. The overloads
 * without a component argument use DataBindingUtil.getDefaultComponent(). The protected
 * constructor takes the views from a concrete subclass in a fixed order that the subclass's casts
 * must follow.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

@SuppressWarnings("unchecked")
public abstract class FragmentTwoLinePointPhoneMicBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView brightnessComposeView;

    @NonNull
    public final LinearLayout phoneMicProgressLayout;

    @NonNull
    public final LinearLayout phoneMicStartLayout;

    @NonNull
    public final ComposeView sensitivityComposeView;

    protected FragmentTwoLinePointPhoneMicBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ComposeView brightnessComposeView,
            LinearLayout phoneMicProgressLayout, LinearLayout phoneMicStartLayout,
            ComposeView sensitivityComposeView) {
        // The base class is built with the field count first; the four view fields follow in
        // parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.brightnessComposeView = brightnessComposeView;
        this.phoneMicProgressLayout = phoneMicProgressLayout;
        this.phoneMicStartLayout = phoneMicStartLayout;
        this.sensitivityComposeView = sensitivityComposeView;
    }

    @NonNull
    public static FragmentTwoLinePointPhoneMicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the tree to root; false uses root only for layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
     */
    @NonNull
    @Deprecated
    public static FragmentTwoLinePointPhoneMicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Ties this binding to R.layout.fragment_two_line_point_phone_mic; every inflate variant
        // reaches this call or the parentless one below.
        return ViewDataBinding.<FragmentTwoLinePointPhoneMicBinding>inflateInternal(inflater, R.layout.fragment_two_line_point_phone_mic, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTwoLinePointPhoneMicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
     */
    @NonNull
    @Deprecated
    public static FragmentTwoLinePointPhoneMicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Without a parent or attachment, the caller must insert the returned root into a
        // container.
        return ViewDataBinding.<FragmentTwoLinePointPhoneMicBinding>inflateInternal(inflater, R.layout.fragment_two_line_point_phone_mic, null, false, component);
    }

    public static FragmentTwoLinePointPhoneMicBinding bind(@NonNull View view) {
        // Fills in the default component and defers to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
     */
    @Deprecated
    public static FragmentTwoLinePointPhoneMicBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Expects the phone-mic layout's root view; the cast relies on the binding resolved for it
        // being this type.
        return (FragmentTwoLinePointPhoneMicBinding)bind(component, view, R.layout.fragment_two_line_point_phone_mic);
    }
}
