/*
 * Typed handle to the brightness row layout: a name label, a `SeekBar`, and low and high icons on
 * either side. The protected constructor stores the four views. The static `inflate` and `bind`
 * overloads either inflate this layout or wrap an existing view, and the forms without a component
 * delegate with `DataBindingUtil.getDefaultComponent()`.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class IncludeCommonItemBrightnessBinding extends ViewDataBinding {
    @NonNull
    public final SeekBar csb;
    @NonNull
    public final ImageView ivHigh;
    @NonNull
    public final ImageView ivLow;
    @NonNull
    public final TextView tvName;
    /**
     * Arguments are stored one to one into the final fields. `_localFieldCount` is the number of
     * observable fields the base class tracks.
     */
    protected IncludeCommonItemBrightnessBinding(Object _bindingComponent, View _root,
        int _localFieldCount, SeekBar csb, ImageView ivHigh, ImageView ivLow, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.csb = csb;
        this.ivHigh = ivHigh;
        this.ivLow = ivLow;
        this.tvName = tvName;
    }
    @NonNull
    public static IncludeCommonItemBrightnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and keeps `root` and `attachToRoot` unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeCommonItemBrightnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // `root` is the parent for layout parameters and is only attached to when `attachToRoot`
        // is true. The result is cast to this type.
        return (IncludeCommonItemBrightnessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_common_item_brightness, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeCommonItemBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeCommonItemBrightnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attachment, the inflated view is returned on its own.
        return (IncludeCommonItemBrightnessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_common_item_brightness, null, false, bindingComponent);
    }
    @NonNull
    public static IncludeCommonItemBrightnessBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeCommonItemBrightnessBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes this layout's id with the view and casts the result to this binding type.
        return (IncludeCommonItemBrightnessBinding)bind(bindingComponent, view, R.layout.include_common_item_brightness);
    }
}
