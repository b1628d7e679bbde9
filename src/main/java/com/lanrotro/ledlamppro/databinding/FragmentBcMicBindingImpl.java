/*
 * Fills the view fields of FragmentBcMicBinding from a layout whose root is a LinearLayout with
 * seven id'd children. The public constructor lets mapBindings collect the views into an
 * eight-slot array, with the root at slot 0. The private constructor casts the slots into the
 * superclass's parameter order. With no variables or observed fields, the dirty-flag cycle only
 * sets and clears mDirtyFlags.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.ledlamppro.R;

public class FragmentBcMicBindingImpl extends FragmentBcMicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 follow the order of registration here; slot 0 is the root, which is why
        // mapBindings is asked for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.audioView, 1);
        sViewsWithIds.put(R.id.sb_sens, 2);
        sViewsWithIds.put(R.id.krg_mic, 3);
        sViewsWithIds.put(R.id.rb_classic, 4);
        sViewsWithIds.put(R.id.rb_soft, 5);
        sViewsWithIds.put(R.id.rb_dynamic, 6);
        sViewsWithIds.put(R.id.rb_disco, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBcMicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBcMicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters. rb_disco was given slot 7 and
        // rbDisco is the fourth view argument, so bindings[7] goes there, while the SeekBar at
        // slot 2 comes last.
        super(bindingComponent, root, 0
            , (com.lanrotro.ledlamppro.view.AudioView) bindings[1]
            , (com.lanrotro.ledlamppro.view.KeyRadioGroupV1) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.SeekBar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and schedules a rebind, so hasPendingBindings stays true until
        // that pass clears the flags.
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
        // Accepts any variable id and ignores the value, because this binding keeps no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written here; clearing the flags under the lock is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
