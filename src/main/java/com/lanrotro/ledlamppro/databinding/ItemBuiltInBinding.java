/*
 * Holds the views of the built-in background item layout and a bindable model of type
 * CommonBuiltInDrawableBgModel. Callers get the holder by inflating R.layout.item_built_in or by
 * binding an existing view from it. The overloads lacking a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the ones that take it, so creation ends in
 * inflateInternal or the base bind. The views are fixed in the constructor, and the model is set
 * through the subclass's setM and read with getM.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.model.CommonBuiltInDrawableBgModel;

public abstract class ItemBuiltInBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flItem;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final View viewSelect;
    /**
     * Bindable model for the item; null until a subclass's setM stores one.
     */
    @Bindable
    protected CommonBuiltInDrawableBgModel mM;

    /**
     * Protected; the base class gets the component, root and local field count, and the three view
     * arguments are kept in final fields.
     */
    protected ItemBuiltInBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 FrameLayout flItem, ImageView ivBg, View viewSelect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flItem = flItem;
        this.ivBg = ivBg;
        this.viewSelect = viewSelect;
    }

    /**
     * Implemented by the subclass, which decides what storing a model triggers.
     */
    public abstract void setM(@Nullable CommonBuiltInDrawableBgModel M);

    @Nullable
    public CommonBuiltInDrawableBgModel getM() {
        return mM;
    }

    @NonNull
    public static ItemBuiltInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        // With attachToRoot true the item joins root; with false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBuiltInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemBuiltInBinding>inflateInternal(inflater, R.layout.item_built_in, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBuiltInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBuiltInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the item is returned detached.
        return ViewDataBinding.<ItemBuiltInBinding>inflateInternal(inflater, R.layout.item_built_in, null, false, component);
    }

    @NonNull
    public static ItemBuiltInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBuiltInBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an item_built_in tree; the holder is resolved by
        // that layout id and cast to this type.
        return (ItemBuiltInBinding) bind(component, view, R.layout.item_built_in);
    }
}
