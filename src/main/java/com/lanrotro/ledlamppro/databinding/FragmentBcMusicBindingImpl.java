/*
 * Fills the view fields of FragmentBcMusicBinding from a layout whose root is a LinearLayout
 * holding seventeen id'd views. The public constructor has mapBindings collect the views into an
 * eighteen-slot array, with the root at slot 0. The private constructor casts the slots into the
 * superclass's alphabetical parameter order. No variables or observed fields exist, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear mDirtyFlags.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.ledlamppro.R;

public class FragmentBcMusicBindingImpl extends FragmentBcMusicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 17 follow the order the ids are registered here; slot 0 belongs to the root,
        // which gives 18 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.audioView, 1);
        sViewsWithIds.put(R.id.krg_music, 2);
        sViewsWithIds.put(R.id.rb_classic, 3);
        sViewsWithIds.put(R.id.rb_soft, 4);
        sViewsWithIds.put(R.id.rb_dynamic, 5);
        sViewsWithIds.put(R.id.rb_disco, 6);
        sViewsWithIds.put(R.id.rv_music, 7);
        sViewsWithIds.put(R.id.rl_con, 8);
        sViewsWithIds.put(R.id.ll_center_schedule, 9);
        sViewsWithIds.put(R.id.tv_cur_time, 10);
        sViewsWithIds.put(R.id.sb_volume, 11);
        sViewsWithIds.put(R.id.tv_total_time, 12);
        sViewsWithIds.put(R.id.iv_mode, 13);
        sViewsWithIds.put(R.id.tv_pre, 14);
        sViewsWithIds.put(R.id.tv_play, 15);
        sViewsWithIds.put(R.id.tv_next, 16);
        sViewsWithIds.put(R.id.iv_replay, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBcMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentBcMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ. For example, ivMode, the second view argument,
        // comes from slot 13. The ImageViews tvNext, tvPlay and tvPre take slots 16, 15 and 14, so
        // swapping two of them would compile yet bind the wrong views.
        super(bindingComponent, root, 0
            , (com.lanrotro.ledlamppro.view.AudioView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (com.lanrotro.ledlamppro.view.KeyRadioGroupV1) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's view tag, which mapBindings reads to locate bound views, before
        // setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the single dirty bit set and a rebind scheduled, so hasPendingBindings is
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending; 1 is the only flag bit this binding uses.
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
            // Returns true for any variable id and ignores the value, since this binding declares
            // no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock lets hasPendingBindings on another thread see the pass
        // as done; no view is written here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
