/*
 * Concrete binding for the curtain-lamp layout. mapBindings fills a 16-slot array from the ids in
 * sViewsWithIds, with the root RelativeLayout in slot 0 and fifteen views in slots 1 to 15. The
 * private constructor reorders those slots into the superclass's alphabetical parameters, clears
 * the root tag, records this binding on the root and requests a first rebind. There are no
 * variables or observed fields, so the dirty flag is the only state, and executeBindings just
 * resets it.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.ledlamppro.R;

public class FragmentCommonCurtainLampHcBindingImpl extends FragmentCommonCurtainLampHcBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers follow the order in which ids are registered here. Slot 0 is the root,
        // which is why mapBindings is asked for 16 entries.
        sViewsWithIds.put(R.id.ll_palette, 1);
        sViewsWithIds.put(R.id.ll_mode, 2);
        sViewsWithIds.put(R.id.ll_scene, 3);
        sViewsWithIds.put(R.id.ll_effect, 4);
        sViewsWithIds.put(R.id.ll_text, 5);
        sViewsWithIds.put(R.id.ll_rhythm, 6);
        sViewsWithIds.put(R.id.ll_diy, 7);
        sViewsWithIds.put(R.id.ll_gallery, 8);
        sViewsWithIds.put(R.id.ll_timing, 9);
        sViewsWithIds.put(R.id.ll_edit, 10);
        sViewsWithIds.put(R.id.ll_joint_screen, 11);
        sViewsWithIds.put(R.id.xx, 12);
        sViewsWithIds.put(R.id.iv_cover, 13);
        sViewsWithIds.put(R.id.ll_on, 14);
        sViewsWithIds.put(R.id.iv_on, 15);
    }
    /**
     * Root RelativeLayout from slot 0; the cast throws if the layout root is another class.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCommonCurtainLampHcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 equals the highest slot, 15, plus one for the root. Registering a new id means
        // raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentCommonCurtainLampHcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameters, so slot numbers jump around. ivCover is slot
        // 13, ivOn slot 15, then llDiy slot 7 and llEdit slot 10. A new view needs both a slot
        // above 15 and a cast inserted at its alphabetical position.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[7]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[10]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[4]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[8]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[11]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[2]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[14]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[1]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[6]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[3]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[5]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[9]
            , (com.lanrotro.ledlamppro.view.TouchView) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the root tag once mapBindings has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules executeBindings; until that runs, hasPendingBindings
        // returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because there is only one thing to rebind: the whole
                // binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Synchronized with the writers in invalidateAll and executeBindings, so a concurrent
        // reset is seen consistently.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and returns true while storing nothing; the binding has no variables to
        // receive values.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observable is ever registered, so false is the only answer.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags to 0, which ends the pending state; no view property is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
