/*
 * Concrete binding for fragment_cf_diy. It maps the root FrameLayout to slot 0 and the
 * RecyclerView with id rv_dynamic to slot 1. The only variable is name, which setVariable accepts
 * under id 3 and stores in the parent's mName field. executeBindings only clears mDirtyFlags, so
 * setting the name changes no view in this class. hasPendingBindings reports pending work until
 * the first executeBindings clears the flags.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

@SuppressWarnings("unchecked")
public class FragmentCfDiyBindingImpl extends FragmentCfDiyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // rv_dynamic takes slot 1, and slot 0 is the root. This gives the 2 slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.rv_dynamic, 1);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCfDiyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentCfDiyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) makes the flags non-zero, so hasPendingBindings returns true until
                // executeBindings runs.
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
        // variable id 3 is "name"
        if (3 == variableId) {
            setName((String) variable);
        }
        else {
            // Any id other than 3 is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        // Stores the value only. No dirty bit is set and no rebind is requested here.
        this.mName = Name;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags, and no view is updated afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
