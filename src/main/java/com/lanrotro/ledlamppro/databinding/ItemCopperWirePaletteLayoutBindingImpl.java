/*
 * Fills the palette row binding: it finds three views, lets the model m be set through setM or
 * setVariable, and keeps a dirty-flag word. Flag 0x1 stands for m and 0x2 for a full refresh.
 * onFieldChange routes slot 0 changes to onChangeM, which sets 0x1. executeBindings reads no model
 * data and only resets the flags.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class ItemCopperWirePaletteLayoutBindingImpl extends ItemCopperWirePaletteLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 1 and 2 come from ids; slot 0 is the root, rlItem.
        sViewsWithIds.put(R.id.id_cwv, 1);
        sViewsWithIds.put(R.id.view, 2);
    }

    public ItemCopperWirePaletteLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, id_cwv and view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCopperWirePaletteLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-object slot, index 0, for m; onFieldChange switches on that index.
        super(bindingComponent, root, 1
            , (com.lanrotro.ledlamppro.view.copperWire.CopperWireModeView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[2]
            );
        this.rlItem.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x2 and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 2 is the binding id of variable m
        if (2 == variableId) {
            // An object of the wrong type throws ClassCastException here before any state changes.
            setM((com.lanrotro.ledlamppro.model.CopperWireModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable com.lanrotro.ledlamppro.model.CopperWireModel M) {
        // Stores the model for getM; the flags stay as they are and no rebind is requested from
        // here.
        this.mM = M;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot; any other index reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeM((com.lanrotro.ledlamppro.model.CopperWireModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.lanrotro.ledlamppro.model.CopperWireModel M, int fieldId) {
        // Only property id 0 sets the m flag and reports a change; other ids return false.
        switch (fieldId) {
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
            // Both flag bits are dropped without reading mM, so the views keep their current
            // state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
