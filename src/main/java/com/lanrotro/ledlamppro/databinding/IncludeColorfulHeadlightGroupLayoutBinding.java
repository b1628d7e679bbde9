/*
 * Holds typed references to the views of include_colorful_headlight_group_layout: the container
 * llGroupLayout and four TextViews, tvOne to tvFour. The static inflate and bind factories route
 * through the deprecated overloads that take a binding component. Those overloads give the layout
 * id to ViewDataBinding, which supplies the views to the protected constructor. The constructor
 * stores them in public final fields.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

/**
 * Abstract so that a concrete subclass resolves the views. Callers read the fields directly.
 */
public abstract class IncludeColorfulHeadlightGroupLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llGroupLayout;

    @NonNull
    public final TextView tvFour;

    @NonNull
    public final TextView tvOne;

    @NonNull
    public final TextView tvThree;

    @NonNull
    public final TextView tvTwo;

    /**
     * Parameters follow alphabetical field order (tvFour, tvOne, tvThree, tvTwo), not numeric
     * order. A subclass must line them up by name, because swapping two TextViews still compiles.
     */
    protected IncludeColorfulHeadlightGroupLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout llGroupLayout, TextView tvFour, TextView tvOne,
            TextView tvThree, TextView tvTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llGroupLayout = llGroupLayout;
        this.tvFour = tvFour;
        this.tvOne = tvOne;
        this.tvThree = tvThree;
        this.tvTwo = tvTwo;
    }

    @NonNull
    public static IncludeColorfulHeadlightGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeColorfulHeadlightGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout id. When attachToRoot is true, the views are also added to root.
        return ViewDataBinding.<IncludeColorfulHeadlightGroupLayoutBinding>inflateInternal(inflater, R.layout.include_colorful_headlight_group_layout, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeColorfulHeadlightGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The caller adds getRoot() to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeColorfulHeadlightGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<IncludeColorfulHeadlightGroupLayoutBinding>inflateInternal(inflater, R.layout.include_colorful_headlight_group_layout, null, false, component);
    }

    public static IncludeColorfulHeadlightGroupLayoutBinding bind(@NonNull View view) {
        // Wraps existing views of this layout instead of inflating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeColorfulHeadlightGroupLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells the base bind which binding type to produce. The result is cast to
        // this class.
        return (IncludeColorfulHeadlightGroupLayoutBinding)bind(component, view, R.layout.include_colorful_headlight_group_layout);
    }
}
