/*
 * Concrete binding for fragment_cf_mic with no variables and no observed fields. mapBindings fills
 * four slots: the root LinearLayout in slot 0 and the three ComposeViews in slots 1 to 3. The
 * constructor passes these to the parent, clears the root tag and calls invalidateAll. Flag 0 is
 * the only dirty bit. executeBindings clears it and does no other work, so the views are filled in
 * by code outside this binding.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

@SuppressWarnings("unchecked")
public class FragmentCfMicBindingImpl extends FragmentCfMicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the layout's ids, not the parent's parameter order. modeListCompose is slot
        // 3 but is the second constructor argument, and sensBarCompose is slot 2 but comes third.
        sViewsWithIds.put(R.id.modeImageCompose, 1);
        sViewsWithIds.put(R.id.sensBarCompose, 2);
        sViewsWithIds.put(R.id.modeListCompose, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCfMicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCfMicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 (0x1) is the full-refresh bit given in the flag mapping.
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
        // Any id is reported as set, because this layout declares no variables to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (count 0), so no change triggers a rebind.
        return false;
    }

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
