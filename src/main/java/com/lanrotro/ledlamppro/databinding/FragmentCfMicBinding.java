/*
 * Holds the three ComposeView containers of the fragment_cf_mic layout: mode image, mode list and
 * sensitivity bar. Callers obtain an instance through the static factories. inflate builds the
 * views from a LayoutInflater, and bind wraps views that already exist. Each non-deprecated
 * overload passes DataBindingUtil.getDefaultComponent() to its deprecated form, which calls
 * ViewDataBinding with R.layout.fragment_cf_mic. The concrete subclass assigns all three fields
 * once in the constructor.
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
public abstract class FragmentCfMicBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView modeImageCompose;
    @NonNull
    public final ComposeView modeListCompose;
    @NonNull
    public final ComposeView sensBarCompose;

    /**
     * The parameter order here sets which mapped slot each field receives, so the subclass must
     * pass the views in this order.
     */
    protected FragmentCfMicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ComposeView modeImageCompose, ComposeView modeListCompose, ComposeView sensBarCompose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.modeImageCompose = modeImageCompose;
        this.modeListCompose = modeListCompose;
        this.sensBarCompose = sensBarCompose;
    }

    @NonNull
    public static FragmentCfMicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCfMicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters, and the views are added to root only when attachToRoot
        // is true.
        return ViewDataBinding.<FragmentCfMicBinding>inflateInternal(inflater, R.layout.fragment_cf_mic, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCfMicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCfMicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root and attachToRoot false leave the views detached.
        return ViewDataBinding.<FragmentCfMicBinding>inflateInternal(inflater, R.layout.fragment_cf_mic, null, false, component);
    }

    @NonNull
    public static FragmentCfMicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCfMicBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the general ViewDataBinding result to this layout's type.
        return (FragmentCfMicBinding)bind(component, view, R.layout.fragment_cf_mic);
    }
}
