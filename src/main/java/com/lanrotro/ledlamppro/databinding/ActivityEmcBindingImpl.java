/*
 * Builds the activity_emc binding from a view tree. The colour wheel and the Compose host get
 * slots 1 and 2, and the root RelativeLayout takes slot 0. The public constructor has the runtime
 * fill a three-slot array, and the private constructor passes slots 1 and 2 to the parent's fields
 * while keeping the root privately. With nothing bound, the dirty flag only tracks whether a
 * rebind is pending.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityEmcBindingImpl extends ActivityEmcBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.colorWheel, 1);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.switchCompose, 2);
    }
    /**
     * Starts as -1 so a rebind counts as pending from creation. invalidateAll later narrows it to
     * bit 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityEmcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots means the root plus the two mapped ids. Mapping another id requires raising
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityEmcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lanrotro.ledlamppro.view.ColorWheelView) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            );
        // The root goes into a private field because no parent field takes slot 0.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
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
            // Stores nothing and returns true for any id and value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags. No view is written during a rebind.
            mDirtyFlags = 0;
        }
    }
}
