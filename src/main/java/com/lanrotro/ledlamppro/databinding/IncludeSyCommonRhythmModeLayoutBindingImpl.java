/*
 * Fills in the rhythm-mode layout binding. mapBindings puts the KeyRadioGroupV1 root in slot 0 and
 * eight RadioButtons, found by id, in slots 1 to 8. The constructor then routes each slot to the
 * matching superclass parameter. Because the layout has no variables or observed fields, the rest
 * of the class only manages mDirtyFlags: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class IncludeSyCommonRhythmModeLayoutBindingImpl extends IncludeSyCommonRhythmModeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of the ids listed here: energy at 1–2, rhythm at 3–4, spectrum at
        // 5–6 and scroll at 7–8.
        sViewsWithIds.put(R.id.rb_energy_one, 1);
        sViewsWithIds.put(R.id.rb_energy_two, 2);
        sViewsWithIds.put(R.id.rb_rhythm_one, 3);
        sViewsWithIds.put(R.id.rb_rhythm_two, 4);
        sViewsWithIds.put(R.id.rb_spectrum_one, 5);
        sViewsWithIds.put(R.id.rb_spectrum_two, 6);
        sViewsWithIds.put(R.id.rb_scroll_one, 7);
        sViewsWithIds.put(R.id.rb_scroll_two, 8);
    }

    private long mDirtyFlags = -1L;

    public IncludeSyCommonRhythmModeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 is the root plus the eight radio buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IncludeSyCommonRhythmModeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order. The scroll pair comes before the spectrum pair
        // in the parameters, so the sixth and seventh parameters take bindings[7] and bindings[8],
        // and the last two take bindings[5] and bindings[6].
        super(bindingComponent, root, 0
            , (com.lanrotro.ledlamppro.view.KeyRadioGroupV1) bindings[0]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            );
        // krgMic holds bindings[0], the root, so this clears the root's tag.
        this.krgMic.setTag(null);
        setRootTag(root);
        // Scheduled last so that the first rebind sees all views assigned.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
