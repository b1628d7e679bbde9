/*
 * Implements FragmentPaletteBinding for a layout whose executeBindings evaluates nothing of its
 * own. It locates the views, then relays each binding step to the three included
 * IncludeCommonPalettePercentageLayoutBinding children. The static tables tell mapBindings which
 * of 22 array slots each view fills, and the constructor hands those slots to the superclass.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each repeat their work
 * on the children, while mDirtyFlags records which child reported a change.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.BR;

public class FragmentPaletteBindingImpl extends FragmentPaletteBinding {

    /**
     * Declares that slot 1, the RelativeLayout, holds three copies of
     * include_common_palette_percentage_layout whose bindings go into slots 2, 3 and 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot, 5 to 21, so mapBindings can place views that are located by
     * id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 22 is the array size: slot 0 is the LinearLayout, 1 the RelativeLayout, 2 to 4 the
        // includes and 5 to 21 the id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"include_common_palette_percentage_layout", "include_common_palette_percentage_layout", "include_common_palette_percentage_layout"},
            new int[] {2, 3, 4},
            new int[] {com.lanrotro.ledlamppro.R.layout.include_common_palette_percentage_layout, com.lanrotro.ledlamppro.R.layout.include_common_palette_percentage_layout, com.lanrotro.ledlamppro.R.layout.include_common_palette_percentage_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.ll_warm_white, 5);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.tv_top_num, 6);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.tv_bottom_num, 7);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.ll_warm_yellow, 8);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.tv_warm_yellow_num, 9);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.ll_cold_white, 10);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.tv_cold_white_num, 11);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rrp_warm_white, 12);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rrp_warm_yellow, 13);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rrp_cold_white, 14);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.ll_brightness_slide_bar, 15);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.iv_sun, 16);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.sb_brightness, 17);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.ll_bottom_scenes, 18);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.sdl_morning, 19);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.sdl_sun, 20);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.sdl_snow, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1, the RelativeLayout hosting the includes; it is held only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public FragmentPaletteBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once, filling a 22-element array from the two
        // tables, and the private constructor unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentPaletteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches onFieldChange's cases 0, 1 and 2. Each slot is cast to an exact type, so
        // moving a view to another slot or type in the layout throws ClassCastException here.
        super(bindingComponent, root, 3
            , (com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding) bindings[4]
            , (com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding) bindings[2]
            , (com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (com.lanrotro.ledlamppro.view.RainbowRingPalette) bindings[14]
            , (com.lanrotro.ledlamppro.view.RainbowRingPalette) bindings[12]
            , (com.lanrotro.ledlamppro.view.RainbowRingPalette) bindings[13]
            , (android.widget.SeekBar) bindings[17]
            , (com.lihang.ShadowLayout) bindings[19]
            , (com.lihang.ShadowLayout) bindings[21]
            , (com.lihang.ShadowLayout) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once the view is held in a field its tag is no longer needed, so it is cleared; slot 1
        // below gets the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Marks each include as contained in this binding, so a rebind a child requests is routed
        // through this one; this needs the include fields that super() has just assigned.
        setContainedBinding(this.includeCodeWhite);
        setContainedBinding(this.includeWarmWhite);
        setContainedBinding(this.includeWarmYellow);
        // Stores this binding on root so later DataBindingUtil lookups on that view return it.
        setRootTag(root);
        // Replaces the field's initial all-ones value with 0x8 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, tied to no include, so it marks only this binding as needing a
                // pass; the children are invalidated one by one right after.
                mDirtyFlags = 0x8L;
        }
        includeWarmWhite.invalidateAll();
        includeWarmYellow.invalidateAll();
        includeCodeWhite.invalidateAll();
        // Schedules executeBindings to run later instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are read under the lock; the child checks below run
            // without holding this monitor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if any one child has it, even when this binding's own flags are
        // zero.
        if (includeWarmWhite.hasPendingBindings()) {
            return true;
        }
        if (includeWarmYellow.hasPendingBindings()) {
            return true;
        }
        if (includeCodeWhite.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the same owner keeps all three includes on this binding's lifecycle.
        includeWarmWhite.setLifecycleOwner(lifecycleOwner);
        includeWarmYellow.setLifecycleOwner(lifecycleOwner);
        includeCodeWhite.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the include: 0 is includeCodeWhite, 1 includeWarmWhite and 2
        // includeWarmYellow; any other id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCodeWhite((com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding) object, fieldId);
            case 1 :
                return onChangeIncludeWarmWhite((com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding) object, fieldId);
            case 2 :
                return onChangeIncludeWarmYellow((com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeCodeWhite(com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding IncludeCodeWhite, int fieldId) {
        // Only a BR._all change, meaning the whole child changed, sets a flag; any single-field id
        // returns false. For example, BR._all on includeCodeWhite ORs 0x1 into mDirtyFlags and
        // returns true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeWarmWhite(com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding IncludeWarmWhite, int fieldId) {
        // Same rule as above with bit 0x2; for instance, flags 0x1 become 0x3 after a BR._all
        // change here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeWarmYellow(com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding IncludeWarmYellow, int fieldId) {
        // Same rule with bit 0x4; if all three children report, mDirtyFlags holds 0x7.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so any change reported while they execute
            // sets a fresh flag and is not lost.
            mDirtyFlags = 0;
        }
        // Children execute in the order warm white, warm yellow, code white; this binding has
        // nothing of its own to evaluate.
        executeBindingsOn(includeWarmWhite);
        executeBindingsOn(includeWarmYellow);
        executeBindingsOn(includeCodeWhite);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeCodeWhite
        flag 1 (0x2L): includeWarmWhite
        flag 2 (0x4L): includeWarmYellow
        flag 3 (0x8L): null
    flag mapping end*/
}
