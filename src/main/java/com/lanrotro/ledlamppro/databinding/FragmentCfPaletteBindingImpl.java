/*
 * Fills the palette binding by mapping a 24-slot bindings array from the root view, passing those
 * slots to the parent constructor and registering all three included bindings as children. Dirty
 * tracking uses four bits. Bits 0–2 belong to includeWarm, include and includeColorful, each set
 * when that child reports field 0, and bit 3 is set by invalidateAll. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also visit the children in a
 * fixed order: includeColorful, includeWarm, include.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.ledlamppro.R;

public class FragmentCfPaletteBindingImpl extends FragmentCfPaletteBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (a RelativeLayout) contains the two selector includes in slots 3 and 4, and slot
        // 2 (a FrameLayout) contains the percentage include in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"item_common_palette_top_small_selector", "item_common_palette_top_small_selector"},
            new int[] {3, 4},
            new int[] { com.lanrotro.ledlamppro.R.layout.item_common_palette_top_small_selector,
                        com.lanrotro.ledlamppro.R.layout.item_common_palette_top_small_selector});
        sIncludes.setIncludes(2, 
            new String[] {"include_common_palette_percentage_layout"},
            new int[] {5},
            new int[] { com.lanrotro.ledlamppro.R.layout.include_common_palette_percentage_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Tagged views take slots 6–23, after the root, the two include containers and the three
        // includes.
        sViewsWithIds.put(R.id.fl_rrp, 6);
        sViewsWithIds.put(R.id.rrp_colorful, 7);
        sViewsWithIds.put(R.id.rrp_warm, 8);
        sViewsWithIds.put(R.id.ll_colorful, 9);
        sViewsWithIds.put(R.id.tv_r_num, 10);
        sViewsWithIds.put(R.id.tv_g_num, 11);
        sViewsWithIds.put(R.id.tv_b_num, 12);
        sViewsWithIds.put(R.id.ll_warm_white, 13);
        sViewsWithIds.put(R.id.tv_top_num, 14);
        sViewsWithIds.put(R.id.tv_bottom_num, 15);
        sViewsWithIds.put(R.id.rl_cold_white, 16);
        sViewsWithIds.put(R.id.tv_num, 17);
        sViewsWithIds.put(R.id.ll_bottom, 18);
        sViewsWithIds.put(R.id.rv_color_block, 19);
        sViewsWithIds.put(R.id.ll_brightness_slide_bar, 20);
        sViewsWithIds.put(R.id.iv_sun, 21);
        sViewsWithIds.put(R.id.sb_colorful_brightness, 22);
        sViewsWithIds.put(R.id.sb_warm_brightness, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public FragmentCfPaletteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentCfPaletteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, one per include. Their ids (0 warm, 1 include, 2 colorful)
        // differ from the slot order 3, 4, 5.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[6]
            , (com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding) bindings[5]
            , (com.lanrotro.ledlamppro.databinding.ItemCommonPaletteTopSmallSelectorBinding) bindings[3]
            , (com.lanrotro.ledlamppro.databinding.ItemCommonPaletteTopSmallSelectorBinding) bindings[4]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.lanrotro.ledlamppro.view.RainbowRingPalette) bindings[7]
            , (com.lanrotro.ledlamppro.view.RainbowRingPalette) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.SeekBar) bindings[22]
            , (android.widget.SeekBar) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            );
        // Each child is registered so its change reports reach onFieldChange with its own local
        // field id.
        setContainedBinding(this.include);
        setContainedBinding(this.includeColorful);
        setContainedBinding(this.includeWarm);
        // The three container views are kept only to clear their mapping tags and are not exposed
        // as fields.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // Invalidate all binding fields.

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, the whole-binding invalidation, while the per-child bits 0–2 stay
                // clear until a child reports a change.
                mDirtyFlags = 0x8L;
        }
        // All children are invalidated so they rebind in the same pass as this binding.
        includeColorful.invalidateAll();
        includeWarm.invalidateAll();
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks stop at the first pending child; the result is true if this binding or any child
        // has work.
        if (includeColorful.hasPendingBindings()) {
            return true;
        }
        if (includeWarm.hasPendingBindings()) {
            return true;
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field id, and an unknown id returns false without setting any bit.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeWarm((com.lanrotro.ledlamppro.databinding.ItemCommonPaletteTopSmallSelectorBinding) object, fieldId);
            case 1 :
                return onChangeInclude((com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding) object, fieldId);
            case 2 :
                return onChangeIncludeColorful((com.lanrotro.ledlamppro.databinding.ItemCommonPaletteTopSmallSelectorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeWarm(com.lanrotro.ledlamppro.databinding.ItemCommonPaletteTopSmallSelectorBinding IncludeWarm, int fieldId) {
        switch (fieldId) {
            // If includeWarm and include both report field 0 before a rebind, the flags become 0x1
            // | 0x2 = 0x3.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInclude(com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding Include, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // include's field 0 sets bit 1 (0x2).
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeColorful(com.lanrotro.ledlamppro.databinding.ItemCommonPaletteTopSmallSelectorBinding IncludeColorful, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // includeColorful's field 0 sets bit 2 (0x4); other fields are ignored.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same lifecycle owner as this binding.
        includeColorful.setLifecycleOwner(lifecycleOwner);
        includeWarm.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts any variable id and stores nothing, since the layout declares no variables.
            return true;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All four bits are cleared first, then each child runs its pending bindings, because
            // this layout has no expressions of its own.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeColorful);
        executeBindingsOn(includeWarm);
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeWarm
        flag 1 (0x2L): include
        flag 2 (0x4L): includeColorful
        flag 3 (0x8L): null
    flag mapping end*/
}
