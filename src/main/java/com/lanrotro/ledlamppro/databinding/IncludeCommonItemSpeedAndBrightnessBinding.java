/*
 * Typed handle to a layout with two rows, speed and brightness, each with a container, a label and
 * a `SeekBar`. The protected constructor stores the six views, and the static `inflate` and `bind`
 * overloads create or wrap an instance for this layout's id. The short forms pass
 * `DataBindingUtil.getDefaultComponent()` to the deprecated forms that take a component.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class IncludeCommonItemSpeedAndBrightnessBinding extends ViewDataBinding {
    @NonNull
    public final SeekBar csBrightness;
    @NonNull
    public final SeekBar csSpeed;
    @NonNull
    public final LinearLayout llBrightness;
    @NonNull
    public final LinearLayout llSpeed;
    @NonNull
    public final TextView tvBrightness;
    @NonNull
    public final TextView tvSpeed;
    /**
     * `_localFieldCount` tells the base class how many observable fields to track. The six views
     * are stored unchanged in the final fields.
     */
    protected IncludeCommonItemSpeedAndBrightnessBinding(Object _bindingComponent, View _root,
        int _localFieldCount, SeekBar csBrightness, SeekBar csSpeed, LinearLayout llBrightness,
        LinearLayout llSpeed, TextView tvBrightness, TextView tvSpeed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.csBrightness = csBrightness;
        this.csSpeed = csSpeed;
        this.llBrightness = llBrightness;
        this.llSpeed = llSpeed;
        this.tvBrightness = tvBrightness;
        this.tvSpeed = tvSpeed;
    }
    @NonNull
    public static IncludeCommonItemSpeedAndBrightnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, keeping `root` and `attachToRoot` as given.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeCommonItemSpeedAndBrightnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // `inflateInternal` attaches to `root` only when `attachToRoot` is true. The cast assumes
        // this layout produces this binding type.
        return (IncludeCommonItemSpeedAndBrightnessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_common_item_speed_and_brightness, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeCommonItemSpeedAndBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent through the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeCommonItemSpeedAndBrightnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and `false` return the view unattached, without parent layout parameters.
        return (IncludeCommonItemSpeedAndBrightnessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_common_item_speed_and_brightness, null, false, bindingComponent);
    }
    @NonNull
    public static IncludeCommonItemSpeedAndBrightnessBinding bind(@NonNull View view) {
        // Wraps a view tree that already exists instead of inflating one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeCommonItemSpeedAndBrightnessBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes this layout's id with the view and casts the result to this binding type.
        return (IncludeCommonItemSpeedAndBrightnessBinding)bind(bindingComponent, view, R.layout.include_common_item_speed_and_brightness);
    }
}
