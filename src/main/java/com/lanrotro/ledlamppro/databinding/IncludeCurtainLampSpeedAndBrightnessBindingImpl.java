/*
 * Concrete binding for the speed and brightness layout, whose views sit under more than one root,
 * so mapping starts from a View array instead of a single root. The constructor fills a six-slot
 * bindings array, hands the slots to the superclass, and asks for a first binding pass. One
 * dirty-flag word records whether a pass is pending; because nothing is bound to expressions,
 * executeBindings only clears it.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class IncludeCurtainLampSpeedAndBrightnessBindingImpl extends IncludeCurtainLampSpeedAndBrightnessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots: cs_speed goes to slot 3, which the constructor casts
     * and passes as csSpeed. Slots 0 and 1 are not listed, so mapBindings fills them from the
     * views' binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_speed, 2);
        sViewsWithIds.put(R.id.cs_speed, 3);
        sViewsWithIds.put(R.id.tv_brightness, 4);
        sViewsWithIds.put(R.id.cs_brightness, 5);
    }

    public IncludeCurtainLampSpeedAndBrightnessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 6 is the bindings array size, one slot for each of indices 0 to 5.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private IncludeCurtainLampSpeedAndBrightnessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , 0
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The two containers were located through their tags, which are cleared here once mapping
        // is done.
        this.llBrightness.setTag(null);
        this.llSpeed.setTag(null);
        setRootTag(roots);
        // Replaces the all-ones initial flags with bit 0, so hasPendingBindings answers true until
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a later executeBindings pass through ViewDataBinding.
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
            // No variable is stored, and any id returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to update, clearing the flags is the whole pass; hasPendingBindings
            // then stays false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
