/*
 * Fills FragmentSyPaletteBinding's fields from an inflated view tree and coordinates three nested
 * include bindings; no value of this layout itself is bound here. Construction maps the tree into
 * a 24-slot array, links each include, clears mapping tags and calls invalidateAll. Dirty state
 * sits in one long, mDirtyFlags, which is read and written under the instance lock. Bits 0 to 2
 * record a whole-binding change reported by includeWarm, include or includeColorful, and bit 3
 * marks a full invalidation. Every pass and pending check visits the includes in the fixed order
 * includeColorful, includeWarm, include.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSyPaletteBindingImpl extends FragmentSyPaletteBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two hosts carry includes. Slot 1 holds both selector includes, whose bindings go in
        // slots 3 and 4, and slot 2 holds the percentage include in slot 5; the name, slot and
        // layout arrays in each call pair up by position.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"item_common_palette_top_small_selector", "item_common_palette_top_small_selector"},
            new int[] {3, 4},
            new int[] {com.lanrotro.ledlamppro.R.layout.item_common_palette_top_small_selector,
                com.lanrotro.ledlamppro.R.layout.item_common_palette_top_small_selector});
        sIncludes.setIncludes(2, 
            new String[] {"include_common_palette_percentage_layout"},
            new int[] {5},
            new int[] {com.lanrotro.ledlamppro.R.layout.include_common_palette_percentage_layout});
        // Id-mapped views take slots 6 to 23; slots 0 to 5 (the root, the two include hosts and
        // the three include bindings) are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.fl_rrp, 6);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rrp_colorful, 7);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rrp_warm, 8);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.ll_colorful, 9);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.tv_r_num, 10);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.tv_g_num, 11);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.tv_b_num, 12);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.ll_warm_white, 13);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.tv_top_num, 14);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.tv_bottom_num, 15);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rl_cold_white, 16);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.tv_num, 17);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.ll_bottom, 18);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rv_color_block, 19);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.ll_brightness_slide_bar, 20);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.iv_sun, 21);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.sb_colorful_brightness, 22);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.sb_warm_brightness, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 hosts the two selector includes and slot 2 hosts the percentage include. Both are
     * held only so the constructor can clear their tags; nothing else reads them.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public FragmentSyPaletteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[24], the same count given to IncludedLayouts, so every slot
        // from 0 to 23 is addressable.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentSyPaletteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 reserves ids 0, 1 and 2 for the includes, as onFieldChange routes
        // them. Casts follow the parent's parameter order (flRrp is slot 6, include slot 5, tvRNum
        // slot 10). A mismatch either throws ClassCastException or, between two same-typed
        // TextViews, silently swaps fields.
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
        // Links each include to this binding before invalidateAll cascades to them.
        setContainedBinding(this.include);
        setContainedBinding(this.includeColorful);
        setContainedBinding(this.includeWarm);
        // Clears the mapping tags on the root and both include hosts; setRootTag then records this
        // binding on the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8 alone and schedules the first pass.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so include bits already set are discarded; the three include
     * invalidations that follow make each of them rebind as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        includeColorful.invalidateAll();
        includeWarm.invalidateAll();
        include.invalidateAll();
        requestRebind();
    }

    /**
     * Checks in order: own flags, then includeColorful, includeWarm, include. With flags 0 and
     * only include dirty, it still returns true after two false checks.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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

    /**
     * Accepts every variable id and stores nothing, so callers always get true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Sets the owner here, then forwards it to all three includes.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeColorful.setLifecycleOwner(lifecycleOwner);
        includeWarm.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field ids map 0 to includeWarm, 1 to include and 2 to includeColorful. This numbering
     * matches the flag bits 0x1, 0x2 and 0x4, and it differs from the order in which the includes
     * are rebound.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /**
     * Each of the three handlers reacts only to BR._all. If includeWarm and then include report
     * it, the flags hold 0x1 | 0x2 = 0x3; any other field id returns false without touching the
     * flags.
     */
    private boolean onChangeIncludeWarm(com.lanrotro.ledlamppro.databinding.ItemCommonPaletteTopSmallSelectorBinding IncludeWarm, int fieldId) {
        if (fieldId == com.lanrotro.ledlamppro.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding Include, int fieldId) {
        if (fieldId == com.lanrotro.ledlamppro.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeColorful(com.lanrotro.ledlamppro.databinding.ItemCommonPaletteTopSmallSelectorBinding IncludeColorful, int fieldId) {
        if (fieldId == com.lanrotro.ledlamppro.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Zeroes the flags under the lock first, then rebinds the includes outside the lock in the
     * same order that invalidateAll uses.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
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
