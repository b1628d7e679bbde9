/*
 * Binds the views of the mode-fragment layout: a root LinearLayout, a PickerScrollView and two
 * ComposeViews, all located by mapping the inflated root against the ID table below. The public
 * constructor maps four slots and hands slots 1–3 to the parent class. It then clears the root tag
 * and calls invalidateAll to schedule the first rebind. The layout has no variables or observed
 * fields, so a rebind only resets the dirty flags.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.ledlamppro.R;

public class FragmentCfModeBindingImpl extends FragmentCfModeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each view ID maps to a slot in the bindings array; slot 0 is the root, so these start at
        // 1 and must stay below the count of 4 passed to mapBindings.
        sViewsWithIds.put(R.id.psv, 1);
        sViewsWithIds.put(R.id.modeListCompose, 2);
        sViewsWithIds.put(R.id.progressBarCompose, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCfModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCfModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no local fields are observed, which is why onFieldChange
        // has nothing to dispatch.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (com.lanrotro.ledlamppro.view.picker.PickerScrollView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root layout's tag was only needed to find it during mapping; setRootTag then links
        // the root view to this binding instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // Invalidate all binding fields.

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single "null" flag from the mapping below, and any nonzero value
                // keeps hasPendingBindings true until executeBindings clears it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts every variable id and stores nothing, because the layout declares no
            // variables.
            return true;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since there are no binding expressions to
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
