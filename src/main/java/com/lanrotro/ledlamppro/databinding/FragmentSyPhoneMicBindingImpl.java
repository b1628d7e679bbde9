/*
 * Maps the layout's root and five ComposeViews into a six-slot array and keeps only a minimal
 * dirty-flag cycle, because the layout has no includes, stored variables or observed fields.
 * invalidateAll sets one bit and requests a rebind. executeBindings only clears that bit, so a
 * pass changes no view and affects only what hasPendingBindings reports.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSyPhoneMicBindingImpl extends FragmentSyPhoneMicBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include hosts, so sIncludes is null and slots 1 to 5 come from view ids alone.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.modeImageCompose, 1);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.csSensBarCompose, 2);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.syModeListCompose, 3);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.commonSensBarCompose, 4);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.curtainStyleCompose, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSyPhoneMicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSyPhoneMicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are reserved, matching onFieldChange, which returns false for any id.
        // Argument order differs from slot order: the first argument, commonSensBarCompose, is
        // slot 4.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            );
        // Only the root needs its mapping tag cleared here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the all-ones initial value with 0x1, the only bit this binding uses.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag; no view receives a value here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
