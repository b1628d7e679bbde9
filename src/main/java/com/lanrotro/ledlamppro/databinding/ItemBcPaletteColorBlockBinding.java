/*
 * Exposes the views of the palette colour block layout so callers can style and show them
 * directly. The holder is built either by inflating R.layout.item_bc_palette_color_block or by
 * wrapping an existing view from that layout with bind. Overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent() and delegate to the ones that take it, which hand
 * the layout id to ViewDataBinding. No bindable variable is declared, so apart from the views
 * fixed in the constructor this holder keeps no state.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.lanrotro.ledlamppro.R;

public abstract class ItemBcPaletteColorBlockBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ShadowLayout sdlBlock;
    @NonNull
    public final View vInner;
    @NonNull
    public final View vOuter;

    /**
     * Protected; the base class takes the component, root and local field count, and each view
     * argument is kept in its final field.
     */
    protected ItemBcPaletteColorBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ImageView ivAdd, ShadowLayout sdlBlock, View vInner, View vOuter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
        this.sdlBlock = sdlBlock;
        this.vInner = vInner;
        this.vOuter = vOuter;
    }

    @NonNull
    public static ItemBcPaletteColorBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        // With attachToRoot true the block is added to root; with false, root only provides layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBcPaletteColorBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemBcPaletteColorBlockBinding>inflateInternal(inflater, R.layout.item_bc_palette_color_block, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBcPaletteColorBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBcPaletteColorBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the block comes back detached.
        return ViewDataBinding.<ItemBcPaletteColorBlockBinding>inflateInternal(inflater, R.layout.item_bc_palette_color_block, null, false, component);
    }

    @NonNull
    public static ItemBcPaletteColorBlockBinding bind(@NonNull View view) {
        // Uses the default component set on DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBcPaletteColorBlockBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an item_bc_palette_color_block tree; the base
        // bind resolves the holder by that layout id, and the result is cast here.
        return (ItemBcPaletteColorBlockBinding) bind(component, view, R.layout.item_bc_palette_color_block);
    }
}
