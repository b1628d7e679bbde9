/*
 * Gives direct access to the views of the palette colour block cell, including the root
 * RelativeLayout and the shadow container. The holder comes either from inflating
 * R.layout.item_cf_palette_color_block or from wrapping an existing view of that layout. Overloads
 * without a component argument fetch DataBindingUtil.getDefaultComponent() and forward to the
 * variant that takes it, which passes the layout id to ViewDataBinding. No bindable variable
 * exists, so the only state is the views fixed in the constructor.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.lanrotro.ledlamppro.R;

public abstract class ItemCfPaletteColorBlockBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivInner;
    @NonNull
    public final ImageView ivOuter;
    @NonNull
    public final RelativeLayout rlItem;
    @NonNull
    public final ShadowLayout sdlBlock;

    /**
     * Protected; the component, root and local field count go to the base class, and each of the
     * five views is stored in its final field.
     */
    protected ItemCfPaletteColorBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ImageView ivAdd, ImageView ivInner, ImageView ivOuter,
                                             RelativeLayout rlItem, ShadowLayout sdlBlock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
        this.ivInner = ivInner;
        this.ivOuter = ivOuter;
        this.rlItem = rlItem;
        this.sdlBlock = sdlBlock;
    }

    @NonNull
    public static ItemCfPaletteColorBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        // With attachToRoot true the cell is added to root; with false, root only provides layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCfPaletteColorBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot, @Nullable Object component) {
        // Inflates the palette cell layout through ViewDataBinding with the given component.
        return ViewDataBinding.<ItemCfPaletteColorBlockBinding>inflateInternal(inflater, R.layout.item_cf_palette_color_block, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCfPaletteColorBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCfPaletteColorBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the cell is returned detached.
        return ViewDataBinding.<ItemCfPaletteColorBlockBinding>inflateInternal(inflater, R.layout.item_cf_palette_color_block, null, false, component);
    }

    @NonNull
    public static ItemCfPaletteColorBlockBinding bind(@NonNull View view) {
        // Passes the default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCfPaletteColorBlockBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an item_cf_palette_color_block tree; the base
        // bind finds the holder by that layout id, and it is cast here.
        return (ItemCfPaletteColorBlockBinding) bind(component, view, R.layout.item_cf_palette_color_block);
    }
}
