/*
 * Concrete binding for the fan layout. It maps the root RelativeLayout and ten id-bearing views
 * into an 11-slot array and passes them, reordered, to the superclass constructor. It then clears
 * the root tag, records itself on the root and marks itself dirty. Without variables or observed
 * fields, rebinding amounts to resetting mDirtyFlags under the instance lock.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.ledlamppro.R;

public class FragmentCommonFanHcBindingImpl extends FragmentCommonFanHcBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots are numbered in registration order, starting at 1 because slot 0 holds the root.
        sViewsWithIds.put(R.id.ll_palette, 1);
        sViewsWithIds.put(R.id.ll_rhythm, 2);
        sViewsWithIds.put(R.id.ll_mode, 3);
        sViewsWithIds.put(R.id.ll_timing, 4);
        sViewsWithIds.put(R.id.ll_edit, 5);
        sViewsWithIds.put(R.id.ll_scene, 6);
        sViewsWithIds.put(R.id.xx, 7);
        sViewsWithIds.put(R.id.iv_cover, 8);
        sViewsWithIds.put(R.id.ll_on, 9);
        sViewsWithIds.put(R.id.iv_on, 10);
    }
    /**
     * Root RelativeLayout from slot 0; the cast fails if the layout root is a different class.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCommonFanHcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the highest slot, 10, plus the root slot; it must grow with every newly registered
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCommonFanHcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's alphabetical parameters, not slot order. For example,
        // llEdit is registered at slot 5 but is the third argument, and llMode at slot 3 is the
        // fourth. The ordering here differs from the other layouts, so it cannot be copied from
        // them.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[5]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[3]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[9]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[1]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[2]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[6]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[4]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapping has used it; setRootTag then ties this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules a first rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the writes in invalidateAll and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps nothing, since the binding has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (local field count 0), so this reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
