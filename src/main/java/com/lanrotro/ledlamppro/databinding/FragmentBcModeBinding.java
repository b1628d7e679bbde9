/*
 * Exposes the three views of the fragment_bc_mode layout as public final fields: a LinearLayout
 * and two RecyclerViews. Static factories inflate the layout or bind an existing view. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_bc_mode. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentBcModeBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llCommon;

    @NonNull
    public final RecyclerView rvColorful;

    @NonNull
    public final RecyclerView rvWay2;

    /**
     * Subclasses pass in the views already looked up from the inflated layout, in the order
     * llCommon, rvColorful, rvWay2. Because both RecyclerViews share a type, swapping them
     * compiles but binds the wrong fields.
     */
    protected FragmentBcModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llCommon, RecyclerView rvColorful, RecyclerView rvWay2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llCommon = llCommon;
        this.rvColorful = rvColorful;
        this.rvWay2 = rvWay2;
    }

    @NonNull
    public static FragmentBcModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The view is added to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBcModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bc_mode, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBcModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBcModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned root view has no parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bc_mode, null, false, component);
    }

    public static FragmentBcModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBcModeBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws ClassCastException if the binding found for the view is of another type.
        return (FragmentBcModeBinding)bind(component, view, R.layout.fragment_bc_mode);
    }
}
