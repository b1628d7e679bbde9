/*
 * Fills the parent's view fields from the inflated layout and runs a dirty-flag cycle that has
 * nothing to bind. The constructor has mapBindings collect views into an 11-slot array, indexed by
 * the id table in the static block. It passes slots 1 to 10 to the parent and keeps the
 * BounceScrollView root from slot 0 itself. invalidateAll, hasPendingBindings and executeBindings
 * then set, test and clear the flag word under the instance lock.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class FragmentCurtainLampHcLampasBindingImpl extends FragmentCurtainLampHcLampasBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is left for the root; for example, R.id.ll_on gets 9, and bindings[9] becomes the
        // parent's llOn field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_palette, 1);
        sViewsWithIds.put(R.id.ll_text, 2);
        sViewsWithIds.put(R.id.ll_rhythm, 3);
        sViewsWithIds.put(R.id.ll_diy, 4);
        sViewsWithIds.put(R.id.ll_gallery, 5);
        sViewsWithIds.put(R.id.ll_edit, 6);
        sViewsWithIds.put(R.id.xx, 7);
        sViewsWithIds.put(R.id.iv_cover, 8);
        sViewsWithIds.put(R.id.ll_on, 9);
        sViewsWithIds.put(R.id.iv_on, 10);
    }
    /**
     * The root view is held here because the parent declares no field for it.
     */
    @NonNull
    private final com.lanrotro.ledlamppro.view.BounceScrollView mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCurtainLampHcLampasBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the highest id index, 10, plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCurtainLampHcLampasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[4]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[6]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[5]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[9]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[1]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[3]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[2]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[7]
            );
        this.mboundView0 = (com.lanrotro.ledlamppro.view.BounceScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and requests a rebind, so executeBindings clears them later.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only resets the flags, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
