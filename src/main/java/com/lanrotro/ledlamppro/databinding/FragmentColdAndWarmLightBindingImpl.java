/*
 * Implements the cold-and-warm binding: mapBindings fills a nine-slot array from the layout, the
 * private constructor unpacks it into the parent's fields, and the included binding is linked in.
 * The class has no variables or expressions, so all real binding work is forwarding to include.
 * mDirtyFlags is set by invalidateAll and onChangeInclude, read by hasPendingBindings and zeroed
 * by executeBindings, each under synchronized(this).
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class FragmentColdAndWarmLightBindingImpl extends FragmentColdAndWarmLightBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 the root, 1 the container holding the include tag, 2 the include's
        // binding, 3 to 8 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"include_common_palette_percentage_layout"},
            new int[] {2},
            new int[] {R.layout.include_common_palette_percentage_layout});
        sViewsWithIds = new SparseIntArray();
        // For example tv_top_num lands in slot 4 and tv_bottom_num in slot 5.
        sViewsWithIds.put(R.id.ll_warm_white, 3);
        sViewsWithIds.put(R.id.tv_top_num, 4);
        sViewsWithIds.put(R.id.tv_bottom_num, 5);
        sViewsWithIds.put(R.id.rrp_warm, 6);
        sViewsWithIds.put(R.id.iv_switch, 7);
        sViewsWithIds.put(R.id.brightness_bar_compose, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentColdAndWarmLightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentColdAndWarmLightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 8 becomes
        // brightnessBarCompose first, slot 4 becomes tvTopNum last. The 1 is the one observed
        // field, include.
        super(bindingComponent, root, 1
            , (androidx.compose.ui.platform.ComposeView) bindings[8]
            , (com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.lanrotro.ledlamppro.view.RainbowRingPalette) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Routes the include's rebind requests through this binding.
        setContainedBinding(this.include);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Lets the binding be found from root; invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the invalidate-all bit.
                mDirtyFlags = 0x2L;
        }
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
        if (include.hasPendingBindings()) {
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
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is include; any other id returns false so no rebind is requested.
            case 0 :
                return onChangeInclude((com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding Include, int fieldId) {
        // 0 is the id for "all fields"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the include runs, so a change reported during that run sets a bit
            // again instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): null
    flag mapping end*/
}
