/*
 * Concrete binding for the fires layout. mapBindings fills an 11-slot array with the root
 * RelativeLayout in slot 0 and ten views in the slots registered in sViewsWithIds. The private
 * constructor casts these into the superclass's parameter order, clears the root tag, records the
 * binding and requests a first rebind. With no variables or observed fields, executeBindings only
 * resets the dirty flag.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.ledlamppro.R;

public class FragmentCommonFiresHcBindingImpl extends FragmentCommonFiresHcBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids get slots 1 to 10 in registration order; slot 0 belongs to the root.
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
    /**
     * Root RelativeLayout held from slot 0.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCommonFiresHcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: ten registered views plus the root. Adding an id needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCommonFiresHcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are in the superclass's alphabetical order: ivCover comes from slot 8 and ivOn
        // from slot 10, then llEdit from slot 6 and llMode from slot 3. A mismatch between slot
        // and position puts views in the wrong fields or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[10]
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
        // Clears the root tag after mapping; setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules executeBindings, so bindings stay pending until it
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks the binding dirty, replacing the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the lock shared with invalidateAll and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id but stores nothing, because there are no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The zero local field count means no observable can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 completes the rebind; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
