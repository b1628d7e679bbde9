/*
 * Concrete binding for activity_curtain_lamp_diy. Its static table places five views at slots 1 to
 * 5 of the mapped array, with the root LinearLayout at slot 0, and the constructor passes them to
 * the superclass in its parameter order. The name variable can be set directly or through
 * setVariable, but executeBindings only clears the dirty flags, so setting it updates no view.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class CurtainLampDIYActivityBindingImpl extends CurtainLampDIYActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry's index must match the bindings index that the private constructor reads for
        // that view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabBarCompose, 1);
        sViewsWithIds.put(R.id.rv_static_diy_matrix, 2);
        sViewsWithIds.put(R.id.rv_dynamic_diy_matrix, 3);
        sViewsWithIds.put(R.id.modeCompose, 4);
        sViewsWithIds.put(R.id.speedAndBrightnessCompose, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CurtainLampDIYActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at index 0 plus the five table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CurtainLampDIYActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, tabBarCompose was put at index 1, so bindings[1] is the last argument and
        // fills tabBarCompose, while modeCompose at index 4 is the first.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            );
        // The root LinearLayout has no public field. Its tag is cleared before setRootTag attaches
        // this binding to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Two flags are declared, 0x1 for name and 0x2 for invalidation, and invalidateAll
                // sets only 0x2.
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
        // Id 3 is the only variable accepted and is routed to setName with a cast, so a non-String
        // value throws ClassCastException. Any other id leaves state unchanged and returns false.
        if (3 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setName(@Nullable String Name) {
        // Only the field is assigned: no dirty bit is set and no rebind is requested, and getName
        // returns the new value.
        this.mName = Name;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the whole word ends the pending state for name and for invalidation at the
            // same time.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): null
    flag mapping end*/
}
