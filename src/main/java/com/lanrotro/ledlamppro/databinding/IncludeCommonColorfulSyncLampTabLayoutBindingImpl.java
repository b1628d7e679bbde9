/*
 * Connects the views of the colorful sync lamp tab layout to typed fields. A static table gives
 * each view id a slot number, `mapBindings` fills an 18-slot array from the inflated tree, and the
 * constructor passes slots 1 to 17 to the parent class while keeping slot 0, the root
 * `LinearLayout`, for itself. No variables or observable fields are handled here, so binding only
 * tracks a dirty flag. The flag is set at construction and by `invalidateAll`, reported by
 * `hasPendingBindings`, and cleared by `executeBindings` without touching any view.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.ledlamppro.R;

public class IncludeCommonColorfulSyncLampTabLayoutBindingImpl extends IncludeCommonColorfulSyncLampTabLayoutBinding {

    /**
     * Null means `mapBindings` creates no nested bindings while walking this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is missing from the table
     * because it belongs to the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_tab_bottom, 1);
        sViewsWithIds.put(R.id.ll_palette, 2);
        sViewsWithIds.put(R.id.rl_palette, 3);
        sViewsWithIds.put(R.id.iv_palette, 4);
        sViewsWithIds.put(R.id.tv_palette, 5);
        sViewsWithIds.put(R.id.ll_mode, 6);
        sViewsWithIds.put(R.id.rl_mode, 7);
        sViewsWithIds.put(R.id.iv_mode, 8);
        sViewsWithIds.put(R.id.tv_mode, 9);
        sViewsWithIds.put(R.id.ll_rhythm, 10);
        sViewsWithIds.put(R.id.rl_rhythm, 11);
        sViewsWithIds.put(R.id.iv_rhythm, 12);
        sViewsWithIds.put(R.id.tv_rhythm, 13);
        sViewsWithIds.put(R.id.ll_timing, 14);
        sViewsWithIds.put(R.id.rl_timing, 15);
        sViewsWithIds.put(R.id.iv_timing, 16);
        sViewsWithIds.put(R.id.tv_timing, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeCommonColorfulSyncLampTabLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 must cover every slot index up to 17, the highest in `sViewsWithIds`, plus
        // slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private IncludeCommonColorfulSyncLampTabLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order. For example, the
        // mode image is slot 8 but comes first. Each cast must match the view type at that slot.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.lanrotro.ledlamppro.view.drawableTextView.DrawableTextView) bindings[9]
            , (com.lanrotro.ledlamppro.view.drawableTextView.DrawableTextView) bindings[5]
            , (com.lanrotro.ledlamppro.view.drawableTextView.DrawableTextView) bindings[13]
            , (com.lanrotro.ledlamppro.view.drawableTextView.DrawableTextView) bindings[17]
            );
        // The root `LinearLayout` has no public field, so it is kept here from slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root so its binding marker is not left on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so `hasPendingBindings` returns true
        // until `executeBindings` has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing can change on its own. This also narrows
                // the all-ones start value.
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
        // No variables exist, so the id and value are discarded and the call reports true for any
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views. Clearing the flag only ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
