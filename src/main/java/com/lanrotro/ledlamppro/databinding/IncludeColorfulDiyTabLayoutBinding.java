/*
 * Holds typed references to the views of the layout include_colorful_diy_tab_layout: five tab
 * groups (palette, rhythm, mode, diy, timing), each made of an ll_, rl_, iv_ and tv_ view, plus
 * the standalone ll_tab_bottom container. Callers obtain an instance through the static inflate or
 * bind factories. The shorter overloads add the default binding component and pass on to the
 * deprecated overloads, which give the layout resource id to ViewDataBinding. The concrete
 * subclass looks up the views and passes them to the protected constructor, which stores them in
 * final fields for the life of the binding.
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
 * Abstract so that view lookup lives in a subclass. Callers read the public final fields directly,
 * for example binding.tvDiy, instead of calling findViewById.
 */
public abstract class IncludeColorfulDiyTabLayoutBinding extends ViewDataBinding {
    /**
     * Each field from here to tvTiming is non-null and set once by the constructor. The prefix
     * matches the view type: iv is ImageView, ll is LinearLayout, rl is RelativeLayout and tv is
     * DrawableTextView.
     */
    @NonNull
    public final ImageView ivDiy;

    @NonNull
    public final ImageView ivMode;

    @NonNull
    public final ImageView ivPalette;

    @NonNull
    public final ImageView ivRhythm;

    @NonNull
    public final ImageView ivTiming;

    @NonNull
    public final LinearLayout llDiy;

    @NonNull
    public final LinearLayout llMode;

    @NonNull
    public final LinearLayout llPalette;

    @NonNull
    public final LinearLayout llRhythm;

    /**
     * Unlike the per-tab groups, llTabBottom stands alone and is bound to id ll_tab_bottom.
     */
    @NonNull
    public final LinearLayout llTabBottom;

    @NonNull
    public final LinearLayout llTiming;

    @NonNull
    public final RelativeLayout rlDiy;

    @NonNull
    public final RelativeLayout rlMode;

    @NonNull
    public final RelativeLayout rlPalette;

    @NonNull
    public final RelativeLayout rlRhythm;

    @NonNull
    public final RelativeLayout rlTiming;

    @NonNull
    public final DrawableTextView tvDiy;

    @NonNull
    public final DrawableTextView tvMode;

    @NonNull
    public final DrawableTextView tvPalette;

    @NonNull
    public final DrawableTextView tvRhythm;

    @NonNull
    public final DrawableTextView tvTiming;

    /**
     * Views arrive in alphabetical order of field name, not layout order. Swapping two arguments
     * of the same type still compiles but binds the wrong view to a field.
     */
    protected IncludeColorfulDiyTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivDiy, ImageView ivMode, ImageView ivPalette, ImageView ivRhythm, ImageView ivTiming,
            LinearLayout llDiy, LinearLayout llMode, LinearLayout llPalette, LinearLayout llRhythm,
            LinearLayout llTabBottom, LinearLayout llTiming, RelativeLayout rlDiy, RelativeLayout rlMode,
            RelativeLayout rlPalette, RelativeLayout rlRhythm, RelativeLayout rlTiming, DrawableTextView tvDiy,
            DrawableTextView tvMode, DrawableTextView tvPalette, DrawableTextView tvRhythm,
            DrawableTextView tvTiming) {
        // _localFieldCount is the number of observable fields the base class tracks. The subclass
        // in this package passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDiy = ivDiy;
        this.ivMode = ivMode;
        this.ivPalette = ivPalette;
        this.ivRhythm = ivRhythm;
        this.ivTiming = ivTiming;
        this.llDiy = llDiy;
        this.llMode = llMode;
        this.llPalette = llPalette;
        this.llRhythm = llRhythm;
        this.llTabBottom = llTabBottom;
        this.llTiming = llTiming;
        this.rlDiy = rlDiy;
        this.rlMode = rlMode;
        this.rlPalette = rlPalette;
        this.rlRhythm = rlRhythm;
        this.rlTiming = rlTiming;
        this.tvDiy = tvDiy;
        this.tvMode = tvMode;
        this.tvPalette = tvPalette;
        this.tvRhythm = tvRhythm;
        this.tvTiming = tvTiming;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller must add
     * getRoot() to a container. With true, the inflated views are added to root.
     */
    @NonNull
    public static IncludeColorfulDiyTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is passed through unchanged and may be null.
     */
    @Deprecated
    @NonNull
    public static IncludeColorfulDiyTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeColorfulDiyTabLayoutBinding>inflateInternal(inflater, R.layout.include_colorful_diy_tab_layout, root, attachToRoot, component);
    }

    /**
     * With no parent, the layout_* attributes on the layout's root element are not resolved until
     * the view is added to a container.
     */
    @NonNull
    public static IncludeColorfulDiyTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeColorfulDiyTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<IncludeColorfulDiyTabLayoutBinding>inflateInternal(inflater, R.layout.include_colorful_diy_tab_layout, null, false, component);
    }

    /**
     * Wraps views already inflated from include_colorful_diy_tab_layout, such as the root of an
     * include tag, instead of creating new ones.
     */
    public static IncludeColorfulDiyTabLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeColorfulDiyTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base bind which layout the view belongs to. The result is cast
        // to this abstract type.
        return (IncludeColorfulDiyTabLayoutBinding)bind(component, view, R.layout.include_colorful_diy_tab_layout);
    }
}
