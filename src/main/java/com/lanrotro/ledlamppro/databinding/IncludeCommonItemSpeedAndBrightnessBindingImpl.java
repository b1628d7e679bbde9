/*
 * Builds the speed and brightness binding from an array of root views. `mapBindings` fills six
 * slots: slots 2 to 5 come from the id table, while slots 0 and 1, the speed and brightness
 * containers, are filled from the roots. No variables or observable fields exist, so the dirty
 * flag is only set at construction or by `invalidateAll` and cleared by `executeBindings`.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.ledlamppro.R;

public class IncludeCommonItemSpeedAndBrightnessBindingImpl extends IncludeCommonItemSpeedAndBrightnessBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 2 to 5 are listed. Slots 0 and 1 have no id entry because they are taken from the
     * root views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_speed, 2);
        sViewsWithIds.put(R.id.cs_speed, 3);
        sViewsWithIds.put(R.id.tv_brightness, 4);
        sViewsWithIds.put(R.id.cs_brightness, 5);
    }

    public IncludeCommonItemSpeedAndBrightnessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Six slots cover indices 0 to 5, matching the highest table entry, 5.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private IncludeCommonItemSpeedAndBrightnessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // `roots[0]` becomes the base root. `llSpeed` receives slot 0 and `llBrightness` slot 1,
        // while the other arguments follow the parent's order, for example `csBrightness` first
        // from slot 5.
        super(bindingComponent, roots[0], 0
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Both containers are roots without private fields, so their tags are cleared through the
        // public fields.
        this.llBrightness.setTag(null);
        this.llSpeed.setTag(null);
        // Every root in the array is passed, not only `roots[0]`.
        setRootTag(roots);
        // Leaves the binding pending until the requested rebind reaches `executeBindings`.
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
        // No variables exist, so any id is accepted and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so this always returns false and never causes a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag without touching any view, ending the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
