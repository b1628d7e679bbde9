/*
 * Concrete binding for fragment_cw_palette that maps the inflated tree into four slots and tracks
 * one nested binding. Slot 0 is the root LinearLayout, slot 1 the included percentage layout, and
 * slots 2 and 3 the TextView and palette found by id. The layout binds no variables, so a rebind
 * only clears this binding's dirty flags and runs the included binding. Dirty state is a long in
 * which bit 0 marks a change reported by the include and bit 1 a full invalidation.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanrotro.ledlamppro.BR;
import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.RainbowRingPalette;

public class FragmentCwPaletteBindingImpl extends FragmentCwPaletteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots cover root, include, tv_num and rrp_warm_yellow; the include sits under the
        // view at index 0, and its binding is stored at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_common_palette_percentage_layout"},
            new int[] {1},
            new int[] {R.layout.include_common_palette_percentage_layout});
        // Each id is given a fixed index so mapBindings can place that view in the array; indexes
        // 2 and 3 must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_num, 2);
        sViewsWithIds.put(R.id.rrp_warm_yellow, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentCwPaletteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCwPaletteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the include, which is why
        // onFieldChange handles only case 0.
        super(bindingComponent, root, 1
            , (IncludeCommonPalettePercentageLayoutBinding) bindings[1]
            , (RainbowRingPalette) bindings[3]
            , (TextView) bindings[2]
            );
        this.mDirtyFlags = -1;
        // Registering the include as contained routes its change notifications back into
        // onFieldChange with local id 0.
        setContainedBinding(this.include);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root tag is reset to null before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit and schedules the first rebind, which replaces the
        // all-ones value set just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment replaces any pending include bit, so flags of 0x1 become 0x2; the include
            // is marked dirty separately on the next line.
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
        // Pending work can sit in the nested binding even when this binding's own flags are zero,
        // so both are checked.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((IncludeCommonPalettePercentageLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks the include dirty: flags of 0 become 0x1 and true is returned; any other
     * fieldId returns false and leaves the flags as they are.
     */
    private boolean onChangeInclude(IncludeCommonPalettePercentageLayoutBinding Include, int fieldId) {
        if (fieldId == BR._all) {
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
            // Flags are cleared before the include runs, so a change reported while it runs sets
            // bit 0 again and leads to another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(include);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and ignores the value, since this layout declares no
        // variables to store.
        return true;
    }

    /**
     * The all-ones start value is overwritten in the constructor, first with -1 and then with 0x2
     * by invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): null
    flag mapping end*/
}
