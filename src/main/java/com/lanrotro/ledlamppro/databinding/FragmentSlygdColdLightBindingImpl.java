/*
 * Binds the cold-light fragment layout, which nests an included percentage layout inside its inner
 * LinearLayout, and keeps that nested binding in step with this one. The constructor maps six
 * slots, registers the included binding as a contained child, then marks both bindings dirty.
 * Invalidation, the pending check, the lifecycle owner and executeBindings are each passed on to
 * the child. A change under local field 0 sets dirty bit 0x1, so a rebind follows.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class FragmentSlygdColdLightBindingImpl extends FragmentSlygdColdLightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 1 is the LinearLayout that holds the include tag. The included binding is built
        // from the listed layout and stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"include_common_palette_percentage_layout"},
            new int[] {2},
            new int[] {com.lanrotro.ledlamppro.R.layout.include_common_palette_percentage_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.switchCompose, 3);
        sViewsWithIds.put(R.id.rrpCold, 4);
        sViewsWithIds.put(R.id.brightnessCompose, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentSlygdColdLightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 and 1 for the two LinearLayouts, 2 for the included binding, and 3 to 5 for
        // the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSlygdColdLightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, one tracked field. onFieldChange treats that field, id
        // 0, as the percentage binding.
        super(bindingComponent, root, 1
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            , (com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding) bindings[2]
            , (com.lanrotro.ledlamppro.view.RainbowRingPalette) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes the child's rebind requests go through this binding, so both bindings rebind in
        // one pass.
        setContainedBinding(this.percentage);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the general invalidate flag. Bit 0x1 is kept for changes coming from
                // percentage.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so one executePendingBindings rebinds both layers.
        percentage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // zero.
        if (percentage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included binding uses the same owner.
        percentage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePercentage((com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePercentage(com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding Percentage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 marks this binding dirty and returns true. Any other id
                        // returns false and leaves the flags alone.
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
            mDirtyFlags = 0;
        }
        // Flags are cleared before the child runs, so a change raised while the child binds sets a
        // new flag instead of being lost.
        executeBindingsOn(percentage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): percentage
        flag 1 (0x2L): null
    flag mapping end*/
}
