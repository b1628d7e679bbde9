/*
 * Concrete binding for activity_colorfuldiyadd. The constructor has mapBindings fill a seven-slot
 * array from the inflated tree and reorders those slots into the superclass constructor. It keeps
 * the LinearLayout root, clears its tag, records itself on the root and schedules a rebind. No
 * variables or observed fields exist, so every rebind just clears mDirtyFlags.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class ActivityColorfuldiyaddBindingImpl extends ActivityColorfuldiyaddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 6 in this order, with slot 0 left for the root; the constructor then
        // picks them out by slot, so diyBottomCompose, in slot 5, is the first view argument, and
        // etName, in slot 2, is the second.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_name, 1);
        sViewsWithIds.put(R.id.et_name, 2);
        sViewsWithIds.put(R.id.textTabRowCompose, 3);
        sViewsWithIds.put(R.id.rv_dynamic, 4);
        sViewsWithIds.put(R.id.diyBottomCompose, 5);
        sViewsWithIds.put(R.id.rgbDialogCompose, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityColorfuldiyaddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityColorfuldiyaddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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

    /**
     * Any variable id is ignored and reported as handled, since the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
}
