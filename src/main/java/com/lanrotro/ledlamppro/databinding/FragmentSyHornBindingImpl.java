/*
 * Binds the horn fragment layout to three Compose host views through a four-slot array from
 * mapBindings. Slot 0 is the root LinearLayout and slots 1 to 3 come from sViewsWithIds. The
 * private constructor hands the slots to the parent in its parameter order, then marks one dirty
 * bit so a first rebind is scheduled. executeBindings only clears that bit.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class FragmentSyHornBindingImpl extends FragmentSyHornBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // modeImageCompose takes slot 1, but it is the parent's last parameter.
        sViewsWithIds.put(R.id.modeImageCompose, 1);
        sViewsWithIds.put(R.id.hornSwitchCompose, 2);
        sViewsWithIds.put(R.id.hornVolumeBarCompose, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSyHornBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSyHornBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. hornSwitchCompose reads slot 2,
        // hornVolumeBarCompose slot 3, and modeImageCompose slot 1.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so any nonzero value means a rebind is pending.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
