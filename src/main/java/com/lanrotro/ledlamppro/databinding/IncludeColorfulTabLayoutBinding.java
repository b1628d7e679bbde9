/*
 * Holds typed references to the views of include_colorful_tab_layout: five tab groups (palette,
 * rhythm, mode, scene, timing), each an ll_, rl_, iv_ and tv_ view, plus the standalone
 * ll_tab_bottom container. The static inflate and bind factories add the default binding component
 * where none is given and end in ViewDataBinding calls keyed by the layout resource id. The
 * concrete subclass locates the views and passes them to the protected constructor, which keeps
 * them in public final fields for the life of the binding.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.drawableTextView.DrawableTextView;

/**
 * Abstract so that view lookup lives in a subclass. Callers use fields such as binding.llScene
 * directly, without findViewById.
 */
public abstract class IncludeColorfulTabLayoutBinding extends ViewDataBinding {
    /**
     * Each field from here to tvTiming is non-null and assigned once by the constructor. iv marks
     * ImageView, ll LinearLayout, rl RelativeLayout and tv DrawableTextView.
     */
    @NonNull
    public final ImageView ivMode;

    @NonNull
    public final ImageView ivPalette;

    @NonNull
    public final ImageView ivRhythm;

    @NonNull
    public final ImageView ivScene;

    @NonNull
    public final ImageView ivTiming;

    @NonNull
    public final LinearLayout llMode;

    @NonNull
    public final LinearLayout llPalette;

    @NonNull
    public final LinearLayout llRhythm;

    @NonNull
    public final LinearLayout llScene;

    /**
     * llTabBottom is the one view outside the per-tab groups, bound to id ll_tab_bottom.
     */
    @NonNull
    public final LinearLayout llTabBottom;

    @NonNull
    public final LinearLayout llTiming;

    @NonNull
    public final RelativeLayout rlMode;

    @NonNull
    public final RelativeLayout rlPalette;

    @NonNull
    public final RelativeLayout rlRhythm;

    @NonNull
    public final RelativeLayout rlScene;

    @NonNull
    public final RelativeLayout rlTiming;

    @NonNull
    public final DrawableTextView tvMode;

    @NonNull
    public final DrawableTextView tvPalette;

    @NonNull
    public final DrawableTextView tvRhythm;

    @NonNull
    public final DrawableTextView tvScene;

    @NonNull
    public final DrawableTextView tvTiming;

    /**
     * Views arrive sorted by field name, not by layout position. Arguments of the same type can be
     * swapped without a compile error, which would point a field at the wrong view.
     */
    protected IncludeColorfulTabLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivMode, ImageView ivPalette, ImageView ivRhythm,
            ImageView ivScene, ImageView ivTiming, LinearLayout llMode, LinearLayout llPalette,
            LinearLayout llRhythm, LinearLayout llScene, LinearLayout llTabBottom,
            LinearLayout llTiming, RelativeLayout rlMode, RelativeLayout rlPalette,
            RelativeLayout rlRhythm, RelativeLayout rlScene, RelativeLayout rlTiming,
            DrawableTextView tvMode, DrawableTextView tvPalette, DrawableTextView tvRhythm,
            DrawableTextView tvScene, DrawableTextView tvTiming) {
        // The count of observable fields for the base class to track. The subclass in this package
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMode = ivMode;
        this.ivPalette = ivPalette;
        this.ivRhythm = ivRhythm;
        this.ivScene = ivScene;
        this.ivTiming = ivTiming;
        this.llMode = llMode;
        this.llPalette = llPalette;
        this.llRhythm = llRhythm;
        this.llScene = llScene;
        this.llTabBottom = llTabBottom;
        this.llTiming = llTiming;
        this.rlMode = rlMode;
        this.rlPalette = rlPalette;
        this.rlRhythm = rlRhythm;
        this.rlScene = rlScene;
        this.rlTiming = rlTiming;
        this.tvMode = tvMode;
        this.tvPalette = tvPalette;
        this.tvRhythm = tvRhythm;
        this.tvScene = tvScene;
        this.tvTiming = tvTiming;
    }

    /**
     * When attachToRoot is false, root only provides layout parameters and the caller must add
     * getRoot() itself. When true, the views are added to root.
     */
    @NonNull
    public static IncludeColorfulTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeColorfulTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The possibly null component is passed to inflateInternal unchanged.
        return ViewDataBinding.<IncludeColorfulTabLayoutBinding>inflateInternal(inflater, R.layout.include_colorful_tab_layout, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so layout_* attributes on the layout's root are not resolved
     * until the view is placed in a container.
     */
    @NonNull
    public static IncludeColorfulTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeColorfulTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument overload with root null and attachToRoot false.
        return ViewDataBinding.<IncludeColorfulTabLayoutBinding>inflateInternal(inflater, R.layout.include_colorful_tab_layout, null, false, component);
    }

    /**
     * Binds views already inflated from include_colorful_tab_layout, such as an include tag's
     * root, instead of creating new views.
     */
    public static IncludeColorfulTabLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeColorfulTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base bind choose the binding for this layout. The result is cast
        // to this abstract type.
        return (IncludeColorfulTabLayoutBinding)bind(component, view, R.layout.include_colorful_tab_layout);
    }
}
