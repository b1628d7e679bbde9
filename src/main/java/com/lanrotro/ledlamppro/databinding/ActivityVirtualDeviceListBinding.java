/*
 * Typed holder for activity_virtual_device_list that exposes its RecyclerView. Inflation goes
 * through ViewDataBinding.inflateInternal with that layout id, and binding to an existing view
 * goes through ViewDataBinding.bind. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated component-taking overloads, which do the
 * work.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityVirtualDeviceListBinding extends ViewDataBinding {
    /**
     * Supplied by the concrete binding's constructor from its mapped view array. Because it is
     * final, adapters and layout managers are set on this instance rather than the field being
     * replaced.
     */
    @NonNull
    public final RecyclerView rvDevice;

    protected ActivityVirtualDeviceListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView rvDevice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvDevice = rvDevice;
    }

    public static ActivityVirtualDeviceListBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVirtualDeviceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing root with attachToRoot false still gives the inflated root layout parameters
        // that suit root's type, while leaving it unattached.
        return ViewDataBinding.<ActivityVirtualDeviceListBinding>inflateInternal(inflater, R.layout.activity_virtual_device_list, root, attachToRoot, component);
    }

    public static ActivityVirtualDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVirtualDeviceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and no attaching, the returned root has no parent layout parameters
        // until the caller adds it somewhere.
        return ViewDataBinding.<ActivityVirtualDeviceListBinding>inflateInternal(inflater, R.layout.activity_virtual_device_list, null, false, component);
    }

    public static ActivityVirtualDeviceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVirtualDeviceListBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id handed to the base bind is what links the given view to this binding type
        // before the cast.
        return (ActivityVirtualDeviceListBinding)bind(component, view, R.layout.activity_virtual_device_list);
    }
}
