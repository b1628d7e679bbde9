/*
 * Resolves the CF rhythm mode bar's seven views into IncludeCfCommonRhythmModeLayoutBinding and
 * keeps a dirty flag for the rebind cycle. With no includes, variables or observed fields, a
 * binding pass only clears that flag.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

/**
 * CF公共律动模式栏
 */
public class IncludeCfCommonRhythmModeLayoutBindingImpl extends IncludeCfCommonRhythmModeLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No nested layouts are included.
        sIncludes = null;
        // Indices follow layout order from 1. Slot 0 is the root krgMic, so mapBindings needs 7
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_classic, 1);
        sViewsWithIds.put(R.id.rb_classic, 2);
        sViewsWithIds.put(R.id.rl_soft, 3);
        sViewsWithIds.put(R.id.rb_soft, 4);
        sViewsWithIds.put(R.id.rb_dynamic, 5);
        sViewsWithIds.put(R.id.rb_disco, 6);
    }

    /**
     * Every bit is set until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public IncludeCfCommonRhythmModeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IncludeCfCommonRhythmModeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing is observed (count 0). Slots are reordered to match the base constructor's
        // parameters; for example, rbDisco is slot 6 and rbDynamic is slot 5. Each cast must match
        // the view at its slot.
        super(bindingComponent, root, 0
            , (com.lanrotro.ledlamppro.view.KeyRadioGroupV1) bindings[0]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Clears the root's tag once the views are mapped; setRootTag then links root to this
        // binding.
        this.krgMic.setTag(null);
        setRootTag(root);
        // Leaves one pass pending, so the flag stays non-zero until it runs.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is handled.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and keeps nothing.
        return true;
    }
}
