/*
 * Concrete binding for the palette layout; it also owns three included layout bindings and
 * forwards lifecycle, invalidation and execution to them. The constructor maps 24 slots and
 * registers the includes as children before scheduling a first pass. Those slots are the root, two
 * container views, three include bindings and eighteen id-bearing views. A four-bit dirty word is
 * the shared state: onFieldChange raises bits 0 to 2 when an include reports a full change, and
 * invalidateAll sets bit 3. executeBindings clears the word and then runs each include's pending
 * bindings in a fixed order.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.BR;
import com.lanrotro.ledlamppro.R;

public class FragmentCommonColorfulAndSymphonyPaletteLayoutBindingImpl extends FragmentCommonColorfulAndSymphonyPaletteLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 24 matches the bindings array. Slot 1 (rlTop) contains two includes of the same
        // layout, bound into slots 3 and 4, and slot 2 (llBottom) contains one include, bound into
        // slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"item_common_palette_top_small_selector", "item_common_palette_top_small_selector"},
            new int[] {3, 4},
            new int[] {com.lanrotro.ledlamppro.R.layout.item_common_palette_top_small_selector,
                com.lanrotro.ledlamppro.R.layout.item_common_palette_top_small_selector});
        sIncludes.setIncludes(2, 
            new String[] {"include_common_palette_percentage_layout"},
            new int[] {5},
            new int[] {com.lanrotro.ledlamppro.R.layout.include_common_palette_percentage_layout});
        // Id-bearing views take slots 6 to 23, after the root, the two include containers and the
        // three include bindings.
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(R.id.ll_brightness_slide_bar, 18);
        sViewsWithIds.put(R.id.iv_sun, 19);
        sViewsWithIds.put(R.id.sb_colorful_brightness, 20);
        sViewsWithIds.put(R.id.sb_warm_brightness, 21);
        sViewsWithIds.put(R.id.ll_rv, 22);
        sViewsWithIds.put(R.id.rv_color_block, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCommonColorfulAndSymphonyPaletteLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings also inflates-side binds the three includes, using sIncludes to put their
        // bindings into slots 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentCommonColorfulAndSymphonyPaletteLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields, one per include, and onFieldChange receives
        // them as ids 0 to 2. The casts follow the parent's parameter order, so for example
        // llBottom comes from slot 2 and rlTop from slot 1.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[6]
            , (com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding) bindings[5]
            , (com.lanrotro.ledlamppro.databinding.ItemCommonPaletteTopSmallSelectorBinding) bindings[3]
            , (com.lanrotro.ledlamppro.databinding.ItemCommonPaletteTopSmallSelectorBinding) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.lanrotro.ledlamppro.view.RainbowRingPalette) bindings[7]
            , (com.lanrotro.ledlamppro.view.RainbowRingPalette) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.SeekBar) bindings[20]
            , (android.widget.SeekBar) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            );
        // Registering each include as a contained binding lets its change notifications reach this
        // binding. This must run after super() has assigned the include fields.
        setContainedBinding(this.include);
        setContainedBinding(this.includeColorful);
        setContainedBinding(this.includeWarm);
        // rlTop and llBottom carried tags used only to locate the includes, so they are cleared
        // like the root's tag.
        this.llBottom.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlTop.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) is the flag for a full invalidation. The include bits 0 to 2 stay
                // clear until an include reports a change.
                mDirtyFlags = 0x8L;
        }
        // Each include is invalidated as well, so a full refresh reaches the nested views before
        // requestRebind schedules this binding.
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
        // The outer binding counts as pending if any include still is, checked in the same order
        // executeBindings runs them.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored, and every id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The nested bindings get the same owner, so any LiveData they observe follows this
        // binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeColorful.setLifecycleOwner(lifecycleOwner);
        includeWarm.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId tells which include changed: 0 is includeWarm, 1 is include and 2 is
        // includeColorful. Any other id returns false.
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
        // Only a BR._all change dirties bit 0; any other fieldId returns false and schedules
        // nothing. For example, if includeWarm reports BR._all right after construction, the word
        // goes from 0x8 to 0x9.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding Include, int fieldId) {
        // Same rule as above, for bit 1 (0x2).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeColorful(com.lanrotro.ledlamppro.databinding.ItemCommonPaletteTopSmallSelectorBinding IncludeColorful, int fieldId) {
        // Same rule as above, for bit 2 (0x4).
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
        // The flags are reset before the includes run. A change reported while they execute
        // therefore leaves a fresh bit set instead of being wiped out.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the pending bindings of includeColorful, includeWarm and include, in that order. No
        // view of this layout itself is written.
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
