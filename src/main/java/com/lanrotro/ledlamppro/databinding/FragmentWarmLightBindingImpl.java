/*
 * Builds the binding for fragment_warm_light and keeps the included palette-percentage binding in
 * step with it. The constructor maps the inflated tree into an eight-slot array, using sIncludes
 * for the included layout and sViewsWithIds for views with ids, then passes the slots to
 * FragmentWarmLightBinding. After that, one dirty-flag word guarded by this object's lock records
 * pending work. invalidateAll and changes reported by the include set the flags, and
 * executeBindings clears them and runs the include's own bindings.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.lanrotro.ledlamppro.R;

public class FragmentWarmLightBindingImpl extends FragmentWarmLightBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The eight slots match the array size given to mapBindings. The layout included in slot 2
        // sits inside the LinearLayout in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[]{"include_common_palette_percentage_layout"},
                new int[]{2},
                new int[]{R.layout.include_common_palette_percentage_layout});
        // These ids fill slots 3 to 7, which the constructor casts to the typed fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_warm_white, 3);
        sViewsWithIds.put(R.id.tv_num, 4);
        sViewsWithIds.put(R.id.rrp_warm_yellow, 5);
        sViewsWithIds.put(R.id.iv_switch, 6);
        sViewsWithIds.put(R.id.brightness_bar_compose, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    // 0x1L: include changed, 0x2L: everything invalidated
    private long mDirtyFlags = -1L;

    public FragmentWarmLightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentWarmLightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for exactly one observed object, the include.
        // setContainedBinding then registers it as local field 0.
        super(bindingComponent, root, 1
                , (androidx.compose.ui.platform.ComposeView) bindings[7]
                , (com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (com.lanrotro.ledlamppro.view.RainbowRingPalette) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        setContainedBinding(this.include);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this unnamed view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the root view to this binding, so a later lookup on that root returns this object.
        setRootTag(root);
        // Queues a first full rebind, which also reaches the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so the next pass rebinds it too.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change still waiting in the include counts as pending here.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the include's observers use the same lifecycle.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0, the include, is observed. Any other id returns false.
                return onChangeInclude((com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInclude(com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBinding Include, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the include dirty. Returning true tells the caller that a
            // rebind is needed.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the work starts, so a change that arrives during the pass
            // sets them again.
            mDirtyFlags = 0;
        }
        // Running the include's pending bindings is the only work done in this pass.
        executeBindingsOn(include);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and every variable id is reported as set.
        return true;
    }
}
