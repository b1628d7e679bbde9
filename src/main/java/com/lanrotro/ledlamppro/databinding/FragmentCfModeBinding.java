/*
 * Holds references to the views of the fragment_cf_mode layout: two ComposeView containers and a
 * PickerScrollView. The static inflate overloads create the layout from a LayoutInflater, and the
 * bind overloads attach to an existing tree. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call ViewDataBinding with
 * R.layout.fragment_cf_mode. A subclass fills the final fields once, through the protected
 * constructor.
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
import com.lanrotro.ledlamppro.view.picker.PickerScrollView;

@SuppressWarnings("unchecked")
public abstract class FragmentCfModeBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView modeListCompose;
    @NonNull
    public final ComposeView progressBarCompose;
    /**
     * The picker view with id psv. Its type is defined in the app's view.picker package.
     */
    @NonNull
    public final PickerScrollView psv;

    /**
     * The parameter order is fixed. A subclass passes its mapped views in exactly this sequence,
     * and the names alone do not set it.
     */
    protected FragmentCfModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ComposeView modeListCompose, ComposeView progressBarCompose, PickerScrollView psv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.modeListCompose = modeListCompose;
        this.progressBarCompose = progressBarCompose;
        this.psv = psv;
    }

    @NonNull
    public static FragmentCfModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCfModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters, and the views are attached to it only when attachToRoot
        // is true.
        return ViewDataBinding.<FragmentCfModeBinding>inflateInternal(inflater, R.layout.fragment_cf_mode, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCfModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCfModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root and attachToRoot false return detached views that have no parent layout
        // parameters.
        return ViewDataBinding.<FragmentCfModeBinding>inflateInternal(inflater, R.layout.fragment_cf_mode, null, false, component);
    }

    @NonNull
    public static FragmentCfModeBinding bind(@NonNull View view) {
        // Binds to views that were already inflated from fragment_cf_mode.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCfModeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general ViewDataBinding result to this type.
        return (FragmentCfModeBinding)bind(component, view, R.layout.fragment_cf_mode);
    }
}
