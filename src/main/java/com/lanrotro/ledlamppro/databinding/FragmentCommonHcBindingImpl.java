/*
 * Ties the views of the fragment_common_hc layout to the fields of FragmentCommonHcBinding. A
 * static table gives each view id a slot in the array that the constructor fills from the view
 * tree. The constructor then hands those views to the superclass and schedules the first bind. The
 * layout declares no variables or expressions, so the dirty flag only records whether a bind is
 * still pending, and executeBindings just clears it.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.ledlamppro.R;

public class FragmentCommonHcBindingImpl extends FragmentCommonHcBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root layout, so these ten ids fill slots 1 to 10.
        sViewsWithIds.put(R.id.ll_palette, 1);
        sViewsWithIds.put(R.id.ll_rhythm, 2);
        sViewsWithIds.put(R.id.ll_mode, 3);
        sViewsWithIds.put(R.id.ll_scene, 4);
        sViewsWithIds.put(R.id.ll_timing, 5);
        sViewsWithIds.put(R.id.ll_edit, 6);
        sViewsWithIds.put(R.id.xx, 7);
        sViewsWithIds.put(R.id.iv_cover, 8);
        sViewsWithIds.put(R.id.ll_on, 9);
        sViewsWithIds.put(R.id.iv_on, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCommonHcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots: the root plus the ten views listed in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCommonHcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the superclass parameter order, not slot order; for example,
        // bindings[8] (iv_cover) comes first. Zero local fields means no observable objects are
        // watched.
        super(bindingComponent, root, 0
            , (View) bindings[8]
            , (ImageView) bindings[10]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[6]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[3]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[9]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[1]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[2]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[4]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[5]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the view's tag once the view has been captured into the field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the next frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; it stands for the initial or forced bind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing needs binding, so the only work is to reset the flags under the same lock that
        // invalidateAll uses.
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
