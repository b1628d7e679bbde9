/*
 * Holds typed references to the views of the fragment_bc_palette layout and supplies the static
 * ways to obtain them. The inflate overloads create the layout's views from a LayoutInflater, and
 * the bind overloads attach to a view tree that already exists. Each one-argument or
 * three-argument form passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart,
 * which calls ViewDataBinding.inflateInternal or bind with R.layout.fragment_bc_palette. The
 * concrete subclass fills every public field once, in the constructor, and the fields are final
 * afterwards. The three include fields are child bindings for included layouts, not plain views.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.RainbowRingPalette;

@SuppressWarnings("unchecked")
public abstract class FragmentBcPaletteBinding extends ViewDataBinding {

    /**
     * Container view in the layout; its id is fl_rrp.
     */
    @NonNull
    public final FrameLayout flRrp;
    /**
     * Child binding of an included item_common_palette_top_small_selector layout; includeWarm
     * below is a second instance of the same layout type.
     */
    @NonNull
    public final ItemCommonPaletteTopSmallSelectorBinding includeColorful;
    @NonNull
    public final ItemCommonPaletteTopSmallSelectorBinding includeWarm;
    @NonNull
    public final IncludeCommonPalettePercentageLayoutBinding includeWarmPercentage;
    @NonNull
    public final ImageView ivSun;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llBrightnessSlideBar;
    @NonNull
    public final LinearLayout llColorful;
    @NonNull
    public final LinearLayout llWarmWhite;
    /**
     * The colourful and warm sections each have their own RainbowRingPalette instance.
     */
    @NonNull
    public final RainbowRingPalette rrpColorful;
    @NonNull
    public final RainbowRingPalette rrpWarm;
    @NonNull
    public final RecyclerView rvColorBlock;
    @NonNull
    public final SeekBar sbColorfulBrightness;
    @NonNull
    public final SeekBar sbWarmBrightness;
    /**
     * The tvRNum, tvGNum and tvBNum fields each show one number for the colourful section.
     */
    @NonNull
    public final TextView tvBNum;
    @NonNull
    public final TextView tvBottomNum;
    @NonNull
    public final TextView tvGNum;
    @NonNull
    public final TextView tvRNum;
    @NonNull
    public final TextView tvTopNum;

    /**
     * _localFieldCount is the number of observed local fields the subclass tracks;
     * FragmentBcPaletteBindingImpl passes 3, one per included binding.
     */
    protected FragmentBcPaletteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flRrp, ItemCommonPaletteTopSmallSelectorBinding includeColorful,
            ItemCommonPaletteTopSmallSelectorBinding includeWarm,
            IncludeCommonPalettePercentageLayoutBinding includeWarmPercentage, ImageView ivSun,
            LinearLayout llBottom, LinearLayout llBrightnessSlideBar, LinearLayout llColorful,
            LinearLayout llWarmWhite, RainbowRingPalette rrpColorful, RainbowRingPalette rrpWarm,
            RecyclerView rvColorBlock, SeekBar sbColorfulBrightness, SeekBar sbWarmBrightness,
            TextView tvBNum, TextView tvBottomNum, TextView tvGNum, TextView tvRNum,
            TextView tvTopNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRrp = flRrp;
        this.includeColorful = includeColorful;
        this.includeWarm = includeWarm;
        this.includeWarmPercentage = includeWarmPercentage;
        this.ivSun = ivSun;
        this.llBottom = llBottom;
        this.llBrightnessSlideBar = llBrightnessSlideBar;
        this.llColorful = llColorful;
        this.llWarmWhite = llWarmWhite;
        this.rrpColorful = rrpColorful;
        this.rrpWarm = rrpWarm;
        this.rvColorBlock = rvColorBlock;
        this.sbColorfulBrightness = sbColorfulBrightness;
        this.sbWarmBrightness = sbWarmBrightness;
        this.tvBNum = tvBNum;
        this.tvBottomNum = tvBottomNum;
        this.tvGNum = tvGNum;
        this.tvRNum = tvRNum;
        this.tvTopNum = tvTopNum;
    }

    @NonNull
    public static FragmentBcPaletteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless the app has registered one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBcPaletteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters for the inflated views, and the result is added to root
        // only when attachToRoot is true.
        return ViewDataBinding.<FragmentBcPaletteBinding>inflateInternal(inflater, R.layout.fragment_bc_palette, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBcPaletteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBcPaletteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attachToRoot false, the views are left detached and get no layout
        // parameters from a parent.
        return ViewDataBinding.<FragmentBcPaletteBinding>inflateInternal(inflater, R.layout.fragment_bc_palette, null, false, component);
    }

    @NonNull
    public static FragmentBcPaletteBinding bind(@NonNull View view) {
        // Use this overload when the layout's views have already been inflated by other means.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBcPaletteBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the superclass bind returns the general ViewDataBinding type.
        return (FragmentBcPaletteBinding)bind(component, view, R.layout.fragment_bc_palette);
    }
}
