/*
 * Connects the layout's view tree to typed fields and passes binding work on to one nested
 * rhythm-mode include binding. The constructor scans the root once through mapBindings into a
 * 17-slot array and hands the slots to the parent constructor. It then calls invalidateAll, which
 * marks this binding dirty, invalidates the include and requests a rebind. Dirty state lives in
 * mDirtyFlags, which is read and written under the instance lock. executeBindings clears it and
 * runs the include's bindings, so no view in this layout gets values of its own.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSyMusicBindingImpl extends FragmentSyMusicBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (the llRhythm container) hosts one include whose binding lands in slot 2; the
        // array needs 17 slots because indices run from 0 to 16.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"include_sy_common_rhythm_mode_layout"},
            new int[] {2},
            new int[] {com.lanrotro.ledlamppro.R.layout.include_sy_common_rhythm_mode_layout});
        // Id-mapped views take the fixed slots 3 to 16; slots 0 to 2 (root, include host and
        // include binding) have no id entry and are located by mapBindings without one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.mbv, 3);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rv_music, 4);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rl_con, 5);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.ll_center_schedule, 6);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.tv_cur_time, 7);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.sb_schedule, 8);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.tv_total_time, 9);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.iv_mode, 10);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.tv_pre, 11);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.tv_play, 12);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.tv_next, 13);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rl_edit, 14);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.iv_edit, 15);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.tv_edit, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSyMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills an Object[17] by slot number; the private
        // constructor then casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSyMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves one observed field, id 0, which onFieldChange routes to the
        // include. The casts follow the parent constructor's parameter order, not slot order (the
        // second argument is slot 15), so both sides must change together.
        super(bindingComponent, root, 1
            , (com.lanrotro.ledlamppro.databinding.IncludeSyCommonRhythmModeLayoutBinding) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.lanrotro.ledlamppro.view.MusicBarView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        // Marks this binding as the include's container before any rebind is requested.
        setContainedBinding(this.include);
        // Clears the mapping tags on the host and root; setRootTag then records this binding on
        // the root so a later bind() on the same view can find it.
        this.llRhythm.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must run last: the field initializer has set every flag bit, and this replaces them with
        // the single whole-layout bit 0x2 and schedules the first pass.
        invalidateAll();
    }

    /**
     * Sets flag 1 (0x2) by assignment, which drops any pending 0x1, then cascades to the include
     * so both rebind together.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        include.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding's flags are non-zero or, failing that, if the include has work pending;
     * for example, flags 0 with a dirty include still gives true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts every variable id and stores nothing, so callers always get true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Hands the same owner to the include so both bindings work under one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0 is routed; any other id returns false, which requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.lanrotro.ledlamppro.databinding.IncludeSyCommonRhythmModeLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all change counts. It ORs in 0x1 (0x0 becomes 0x1) and returns true so that a
     * rebind follows; any specific field id returns false.
     */
    private boolean onChangeInclude(com.lanrotro.ledlamppro.databinding.IncludeSyCommonRhythmModeLayoutBinding Include, int fieldId) {
        if (fieldId == com.lanrotro.ledlamppro.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Zeroes all flags under the lock before the include pass runs, so a change reported during
     * that pass sets a fresh bit rather than being wiped.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Include
        flag 1 (0x2L): null
    flag mapping end*/
}
