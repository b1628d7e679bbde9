/*
 * Holds the views of the add-device check row and a bindable CommonAddCheckModel, among them a
 * check icon, a name, a countdown text and a divider line. Callers build the holder by inflating
 * R.layout.item_common_add_device_checked or by binding an existing view of that layout. Each
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * sibling, so every path ends in inflateInternal or the base bind. The views are fixed in the
 * constructor, while the model goes in through the subclass's setM and comes back out through
 * getM.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.model.CommonAddCheckModel;

public abstract class ItemCommonAddDeviceCheckedBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout itemCheck;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivSingle;
    @NonNull
    public final TextView tvCountDown;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final View viewLine;
    /**
     * Bindable model for the row; null until setM stores one, so readers must allow for null.
     */
    @Bindable
    protected CommonAddCheckModel mM;

    /**
     * Protected; the base class takes the component, root and local field count, and the six view
     * arguments are kept in final fields.
     */
    protected ItemCommonAddDeviceCheckedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                RelativeLayout itemCheck, ImageView ivCheck, ImageView ivSingle,
                                                TextView tvCountDown, TextView tvName, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemCheck = itemCheck;
        this.ivCheck = ivCheck;
        this.ivSingle = ivSingle;
        this.tvCountDown = tvCountDown;
        this.tvName = tvName;
        this.viewLine = viewLine;
    }

    /**
     * The subclass stores the model and decides which views are refreshed from it.
     */
    public abstract void setM(@Nullable CommonAddCheckModel M);

    @Nullable
    public CommonAddCheckModel getM() {
        return mM;
    }

    @NonNull
    public static ItemCommonAddDeviceCheckedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                            boolean attachToRoot) {
        // With attachToRoot true the row is added to root; with false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCommonAddDeviceCheckedBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot,
                                                            @Nullable Object component) {
        // Inflates the check row layout with the given component through ViewDataBinding.
        return ViewDataBinding.<ItemCommonAddDeviceCheckedBinding>inflateInternal(inflater, R.layout.item_common_add_device_checked, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCommonAddDeviceCheckedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCommonAddDeviceCheckedBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        // No parent and attachToRoot false, so the row is returned detached.
        return ViewDataBinding.<ItemCommonAddDeviceCheckedBinding>inflateInternal(inflater, R.layout.item_common_add_device_checked, null, false, component);
    }

    @NonNull
    public static ItemCommonAddDeviceCheckedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCommonAddDeviceCheckedBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an item_common_add_device_checked tree; the base
        // bind resolves the holder by that layout id, and it is cast to this type.
        return (ItemCommonAddDeviceCheckedBinding) bind(component, view, R.layout.item_common_add_device_checked);
    }
}
