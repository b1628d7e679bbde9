/*
 * Binds the colorful-light fragment layout, which declares no variables. The constructor maps the
 * root LinearLayout and eighteen id-bearing views into a 19-slot array, passes slots 1 to 18 to
 * the superclass constructor, and marks one dirty bit. The dirty word is the only shared state:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it. No view is
 * ever written, so a binding pass only resets the flag.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class FragmentColorfulLightBindingImpl extends FragmentColorfulLightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // ids start at 1, and the highest slot (18) gives the array size of 19 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_group, 1);
        sViewsWithIds.put(R.id.tv_group_colorful, 2);
        sViewsWithIds.put(R.id.tv_group_symphony, 3);
        sViewsWithIds.put(R.id.rgbButtonCompose, 4);
        sViewsWithIds.put(R.id.rgbSwitchButtonCompose, 5);
        sViewsWithIds.put(R.id.rrp_colorful, 6);
        sViewsWithIds.put(R.id.rgbCompose, 7);
        sViewsWithIds.put(R.id.iv_switch, 8);
        sViewsWithIds.put(R.id.rgbShadowCompose, 9);
        sViewsWithIds.put(R.id.colorBlockCompose, 10);
        sViewsWithIds.put(R.id.brightnessCompose, 11);
        sViewsWithIds.put(R.id.ll_group_number, 12);
        sViewsWithIds.put(R.id.ll_one_area, 13);
        sViewsWithIds.put(R.id.iv_one_area, 14);
        sViewsWithIds.put(R.id.tv_one_area, 15);
        sViewsWithIds.put(R.id.ll_two_area, 16);
        sViewsWithIds.put(R.id.iv_two_area, 17);
        sViewsWithIds.put(R.id.tv_two_area, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentColorfulLightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns a 19-entry array, with each view
        // whose id appears in sViewsWithIds placed at its mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentColorfulLightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked. The casts follow the superclass
        // parameter order, not slot order, which is why bindings[11] comes first.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[11]
            , (androidx.compose.ui.platform.ComposeView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            , (androidx.compose.ui.platform.ComposeView) bindings[9]
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            , (com.lanrotro.ledlamppro.view.RainbowRingPalette) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker used during mapping. setRootTag then
        // records this binding on the root view so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializers, so it replaces the all-ones initial value with
        // 0x1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and every id reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole binding pass, because the layout has no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
