/*
 * Binds the warm-yellow palette screen: a root LinearLayout holding one included percentage bar, a
 * number TextView and a RainbowRingPalette. The constructor maps the inflated views into a
 * four-slot array and passes them to the base class. It also registers the included binding, so
 * that binding's changes reach onFieldChange as local field 0. Dirty flags, guarded by this
 * object, decide whether a rebind is pending. A binding pass here only clears them and runs the
 * include's own pending bindings.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanrotro.ledlamppro.R;

/**
 * 暖黄调色板
 */
public class FragmentWyPaletteBindingImpl extends FragmentWyPaletteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The four slots are 0 for the root, 1 for the included percentage bar, and 2 and 3 for
        // the views with ids below. setIncludes records that slot 0 contains the
        // include_common_palette_percentage_layout at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"include_common_palette_percentage_layout"},
            new int[] {1}, new int[] {R.layout.include_common_palette_percentage_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_num, 2);
        sViewsWithIds.put(R.id.rrp_warm_yellow, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // 0x1: include changed, 0x2: full rebind
    private long mDirtyFlags = -1L;

    public FragmentWyPaletteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentWyPaletteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding) bindings[1]
            , (com.lanrotro.ledlamppro.view.RainbowRingPalette) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Registers the include so its invalidations call onFieldChange with local field id 0. The
        // base was told above that there is one local field.
        setContainedBinding(this.include);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full rebind pending, which also marks the include dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so the next pass rebinds both layouts.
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
        // Pending work in the include counts as pending here, because executeBindings runs it.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include uses the same lifecycle owner as this binding.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding Include, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets flag 0x1. Any other field id is reported as not handled.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before any work starts, so a change arriving during
            // the pass sets a new flag and is not wiped.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(include);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are stored here; every id is reported as accepted.
        return true;
    }
}
