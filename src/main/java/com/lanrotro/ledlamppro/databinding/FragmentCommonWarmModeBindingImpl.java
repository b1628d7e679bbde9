/*
 * Ties the fragment_common_warm_mode layout to FragmentCommonWarmModeBinding. The layout holds a
 * nested include_common_item_speed_and_brightness binding and a RecyclerView. The constructor
 * builds the nested binding and the RecyclerView from the view tree, then registers the nested
 * binding as a child. Calls to invalidate, check pending work, set the lifecycle owner or execute
 * bindings are forwarded to the child, so both bind together. The dirty flags use bit 0x2 for a
 * forced bind and bit 0x1 for changes reported by the included binding.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.ledlamppro.R;

public class FragmentCommonWarmModeBindingImpl extends FragmentCommonWarmModeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity 3 matches the size of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The included layout sits under the view at index 0, which is the root, and its binding
        // goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_common_item_speed_and_brightness"},
            new int[] {1},
            new int[] {R.layout.include_common_item_speed_and_brightness});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_model, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCommonWarmModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots are the root, the included binding and rv_model.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCommonWarmModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: index 0 is the included binding, which the onFieldChange handler
        // watches.
        super(bindingComponent, root, 1
            , (com.lanrotro.ledlamppro.databinding.IncludeCommonItemSpeedAndBrightnessBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Registers the included binding as a child, so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.include);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the forced-bind bit 0x2; bit 0x1 is left for later changes in the
                // included binding.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the included binding, so the child rebinds in the same pass.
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
        // A pending bind inside the child counts as pending for this binding too.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so any observers it has follow this
        // fragment's lifecycle.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.lanrotro.ledlamppro.databinding.IncludeCommonItemSpeedAndBrightnessBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.lanrotro.ledlamppro.databinding.IncludeCommonItemSpeedAndBrightnessBinding Include, int fieldId) {
        switch (fieldId) {
            // A change with fieldId 0 sets bit 0x1; returning true tells the base class to
            // schedule a rebind.
            case 0 : {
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
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work after this binding's flags are cleared.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): null
    flag mapping end*/
}
