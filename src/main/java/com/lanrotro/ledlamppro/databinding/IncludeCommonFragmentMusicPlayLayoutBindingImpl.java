/*
 * Builds the music play binding from an array of root views instead of a single root.
 * `mapBindings` fills a 12-slot array: slot 0 becomes `rlCon` and slots 1 to 11 come from the id
 * table. No variables or observable fields are handled, so the dirty flag only moves from set,
 * after construction or `invalidateAll`, to cleared in `executeBindings`.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.ledlamppro.R;

public class IncludeCommonFragmentMusicPlayLayoutBindingImpl extends IncludeCommonFragmentMusicPlayLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 11 are listed by id. Slot 0 is absent because it is filled from the root rather
     * than by id lookup.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_center_schedule, 1);
        sViewsWithIds.put(R.id.tv_cur_time, 2);
        sViewsWithIds.put(R.id.sb_schedule, 3);
        sViewsWithIds.put(R.id.tv_total_time, 4);
        sViewsWithIds.put(R.id.iv_mode, 5);
        sViewsWithIds.put(R.id.iv_pre, 6);
        sViewsWithIds.put(R.id.iv_play, 7);
        sViewsWithIds.put(R.id.iv_next, 8);
        sViewsWithIds.put(R.id.rl_edit, 9);
        sViewsWithIds.put(R.id.iv_edit, 10);
        sViewsWithIds.put(R.id.tv_edit, 11);
    }

    /**
     * Takes a `View` array, so the binding can span more than one top-level view. The 12 slots
     * cover index 0 plus the 11 table entries.
     */
    public IncludeCommonFragmentMusicPlayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds));
    }
    private IncludeCommonFragmentMusicPlayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // `roots[0]` is the root for the base class. Slot 0 is passed as `rlCon`, and the other
        // arguments follow the parent's order, for example `ivEdit` first from slot 10.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        // `rlCon` has no separate private field, so its tag is cleared through the public field.
        this.rlCon.setTag(null);
        // `setRootTag` receives every root in the array, not only `roots[0]`.
        setRootTag(roots);
        // Leaves the binding pending until the requested rebind runs `executeBindings`.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with a single bit, because nothing here can
                // change independently.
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
        // No variables exist, so any id is accepted, the value is ignored, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated. Clearing the flag is the only effect, which makes
            // `hasPendingBindings` return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
