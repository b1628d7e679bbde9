/*
 * Binds the dynamic DIY layout's root RelativeLayout, its ComposeView and its RecyclerView into
 * the fields of CurtainLampDynamicDIYActivityBinding. mapBindings fills a three-slot array. The
 * private constructor casts slots 1 and 2 into the superclass fields, keeps slot 0 as mboundView0,
 * tags the root with this binding and triggers a rebind. Dirty tracking uses the single bit 0x2,
 * which executeBindings clears without touching any view.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class CurtainLampDynamicDIYActivityBindingImpl extends CurtainLampDynamicDIYActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These slot numbers are the indices the private constructor reads: dialogCompose at 1 and
        // rv_dynamic at 2.
        sViewsWithIds.put(R.id.dialogCompose, 1);
        sViewsWithIds.put(R.id.rv_dynamic, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CurtainLampDynamicDIYActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 for the root, and 1 and 2 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CurtainLampDynamicDIYActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The root has no entry in sViewsWithIds; mapBindings always puts it at index 0.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // variableSet starts true and turns false only for an unknown id, so the caller learns
        // whether the id was recognised.
        boolean variableSet = true;
        // 3 is the id of the "name" variable
        if (3 == variableId) {
            setName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable java.lang.String Name) {
        // The value is held only for getName; no flag is set, so nothing is redrawn.
        this.mName = Name;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a change to report.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
