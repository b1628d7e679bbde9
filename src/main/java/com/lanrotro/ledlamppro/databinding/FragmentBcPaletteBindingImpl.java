/*
 * Concrete binding for fragment_bc_palette that finds every view in a single pass and passes each
 * one to the abstract parent. Two static tables drive that pass. sIncludes says where included
 * layouts sit, and sViewsWithIds gives each view with an id its slot in an array of 22 entries.
 * The layout has no variables, so the only state that needs rebinding belongs to the three
 * included bindings. mDirtyFlags is a bit set guarded by synchronized(this). onFieldChange and
 * invalidateAll set bits in it, hasPendingBindings reads it, and executeBindings clears it before
 * asking each included binding to run its own pending work.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

@SuppressWarnings("unchecked")
public class FragmentBcPaletteBindingImpl extends FragmentBcPaletteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 22 is the slot count. Index 21 is the highest slot used, and the constructor passes the
        // same count to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // Slot 1, the RelativeLayout, contains two includes of the same selector layout, which
        // land in slots 3 and 4. The constructor reads slot 3 as includeColorful and slot 4 as
        // includeWarm.
        sIncludes.setIncludes(1, 
            new String[] {"item_common_palette_top_small_selector", "item_common_palette_top_small_selector"},
            new int[] {3, 4},
            new int[] {R.layout.item_common_palette_top_small_selector,
                R.layout.item_common_palette_top_small_selector});
        // Slot 2, the FrameLayout, contains the percentage include, which lands in slot 5 as
        // includeWarmPercentage.
        sIncludes.setIncludes(2, 
            new String[] {"include_common_palette_percentage_layout"},
            new int[] {5},
            new int[] {R.layout.include_common_palette_percentage_layout});
        // Each view here has an id but no binding expression. They take slots 6 to 21, and the
        // constructor reads them back by these indexes.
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
        sViewsWithIds.put(R.id.ll_bottom, 16);
        sViewsWithIds.put(R.id.rv_color_block, 17);
        sViewsWithIds.put(R.id.ll_brightness_slide_bar, 18);
        sViewsWithIds.put(R.id.iv_sun, 19);
        sViewsWithIds.put(R.id.sb_colorful_brightness, 20);
        sViewsWithIds.put(R.id.sb_warm_brightness, 21);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public FragmentBcPaletteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns an Object array of 22 entries, indexed by
        // the slot numbers in the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentBcPaletteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local fields observed, which matches the three ids handled in
        // onFieldChange. The casts below follow the parameter order of the parent constructor, not
        // slot order. For example, slot 12 goes to tvBNum, while tvRNum comes from slot 10.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[6]
            , (com.lanrotro.ledlamppro.databinding.ItemCommonPaletteTopSmallSelectorBinding) bindings[3]
            , (com.lanrotro.ledlamppro.databinding.ItemCommonPaletteTopSmallSelectorBinding) bindings[4]
            , (com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (com.lanrotro.ledlamppro.view.RainbowRingPalette) bindings[7]
            , (com.lanrotro.ledlamppro.view.RainbowRingPalette) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.SeekBar) bindings[20]
            , (android.widget.SeekBar) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            );
        // Registering each include as a contained binding sends its rebind requests through this
        // parent binding instead of letting it schedule them on its own.
        setContainedBinding(this.includeColorful);
        setContainedBinding(this.includeWarm);
        setContainedBinding(this.includeWarmPercentage);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find this view, now that the view is held
        // in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding from the view
        // can find it.
        setRootTag(root);
        // Marks everything dirty so that the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, which stands for a full refresh. Assigning it rather than OR-ing
                // it drops any include bits already set, and the include refresh below covers
                // those.
                mDirtyFlags = 0x8L;
        }
        // The included bindings are invalidated as well, so that a full refresh also re-applies
        // their bindings.
        includeColorful.invalidateAll();
        includeWarm.invalidateAll();
        includeWarmPercentage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own flags are read under the lock. The includes are then checked one at a time,
            // and the method returns true on the first one with pending work.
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
        if (includeWarmPercentage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables. Any id is reported as set, and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each include, so that observable data in the included layouts
        // follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeColorful.setLifecycleOwner(lifecycleOwner);
        includeWarm.setLifecycleOwner(lifecycleOwner);
        includeWarmPercentage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids are 0 for includeWarm, 1 for includeWarmPercentage and 2 for includeColorful.
        // Any other id returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeWarm((com.lanrotro.ledlamppro.databinding.ItemCommonPaletteTopSmallSelectorBinding) object, fieldId);
            case 1 :
                return onChangeIncludeWarmPercentage((com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding) object, fieldId);
            case 2 :
                return onChangeIncludeColorful((com.lanrotro.ledlamppro.databinding.ItemCommonPaletteTopSmallSelectorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeWarm(com.lanrotro.ledlamppro.databinding.ItemCommonPaletteTopSmallSelectorBinding IncludeWarm, int fieldId) {
        // Only fieldId 0, a change to the whole object, is handled. It sets flag 0 and returns
        // true so that a rebind is requested. Other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeWarmPercentage(com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding IncludeWarmPercentage, int fieldId) {
        // Same pattern as for includeWarm, but it sets flag 1 (0x2).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeColorful(com.lanrotro.ledlamppro.databinding.ItemCommonPaletteTopSmallSelectorBinding IncludeColorful, int fieldId) {
        // Same pattern, but it sets flag 2 (0x4).
        if (fieldId == 0) {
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
            // The flags are cleared under the lock before the includes run. A change that arrives
            // during the include pass therefore sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each included binding's pending work, which keeps the children in
        // step with this parent's pass.
        executeBindingsOn(includeColorful);
        executeBindingsOn(includeWarm);
        executeBindingsOn(includeWarmPercentage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeWarm
        flag 1 (0x2L): includeWarmPercentage
        flag 2 (0x4L): includeColorful
        flag 3 (0x8L): null
    flag mapping end*/
}
