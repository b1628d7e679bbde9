/*
 * Declares typed view fields and static factories for the activity_curtain_lamp_dynamic_diy
 * layout: a ComposeView, a RecyclerView and a bindable name. Every inflate overload ends in
 * inflateInternal with that layout id, and both bind overloads end in the superclass bind. The
 * concrete subclass supplies setName and the rebind logic.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;

public abstract class CurtainLampDynamicDIYActivityBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView dialogCompose;
    @NonNull
    public final RecyclerView rvDynamic;

    /**
     * _localFieldCount goes straight to the superclass; the shown subclass passes 0, meaning no
     * observed fields.
     */
    protected CurtainLampDynamicDIYActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ComposeView dialogCompose, RecyclerView rvDynamic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogCompose = dialogCompose;
        this.rvDynamic = rvDynamic;
    }
    /**
     * The subclass implementation only stores the value in mName.
     */
    public abstract void setName(@Nullable String Name);

    @Nullable
    public String getName() {
        return mName;
    }

    /**
     * Backing field for getName, null until setName is called.
     */
    @Bindable
    @Nullable
    protected String mName;

    @NonNull
    public static CurtainLampDynamicDIYActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses whatever default component DataBindingUtil currently holds.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CurtainLampDynamicDIYActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the returned root has no parent. The
        // caller must place getRoot() itself, for instance with setContentView.
        return ViewDataBinding.<CurtainLampDynamicDIYActivityBinding>inflateInternal(inflater, R.layout.activity_curtain_lamp_dynamic_diy, null, false, component);
    }

    @NonNull
    public static CurtainLampDynamicDIYActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default component, as the single-argument inflate does.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CurtainLampDynamicDIYActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the views are added to root, while the binding still refers to
        // the inflated layout's own root.
        return ViewDataBinding.<CurtainLampDynamicDIYActivityBinding>inflateInternal(inflater, R.layout.activity_curtain_lamp_dynamic_diy, root, attachToRoot, component);
    }

    @NonNull
    public static CurtainLampDynamicDIYActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CurtainLampDynamicDIYActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view came from activity_curtain_lamp_dynamic_diy, because that
        // layout id drives the lookup.
        return (CurtainLampDynamicDIYActivityBinding)bind(component, view, R.layout.activity_curtain_lamp_dynamic_diy);
    }

}
