/*
 * Binds a LineSequenceModel to a line-sequence row: the model's line text goes into tvLineS, and
 * its check value sets the selected state of ivCheck and tvLineS. setM registers the model in
 * observed slot 0, raises flag 0x1 and requests a rebind. Property changes on the model come back
 * through onFieldChange to onChangeM. executeBindings takes a snapshot of the flags under the
 * lock, reads the model once and writes to the views. Flag 0x2 forces a full pass after
 * construction or invalidateAll.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemLineSequenceBindingImpl extends ItemLineSequenceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There is no id map; mapBindings fills all three slots from the layout's bound views.
        sViewsWithIds = null;
    }

    public ItemLineSequenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLineSequenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.lanrotro.ledlamppro.view.drawableTextView.DrawableTextView) bindings[1]
            );
        // Clears the tags on the three views after they are placed in their slots.
        this.ivCheck.setTag(null);
        this.rlCheck.setTag(null);
        this.tvLineS.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass binds a null model: the text becomes null and the views are
        // unselected.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 2 is the binding id of variable m
        if (2 == variableId) {
            setM((com.lanrotro.ledlamppro.model.LineSequenceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable com.lanrotro.ledlamppro.model.LineSequenceModel M) {
        // Moves slot 0's observation from any earlier model to this one; passing null drops the
        // observation.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            // Flag 0x1 is inside the 0x3 mask that executeBindings tests, so the next pass
            // rewrites the views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that property id 2, m, changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; any other index is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeM((com.lanrotro.ledlamppro.model.LineSequenceModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only property id 0 sets the m flag and returns true so the base class schedules a rebind;
     * other ids return false and leave the row as it is.
     */
    private boolean onChangeM(com.lanrotro.ledlamppro.model.LineSequenceModel M, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then clearing under the lock means flags raised by setM or onChangeM during
            // the pass stay set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanrotro.ledlamppro.model.LineSequenceModel m = mM;
        boolean lineSequenceCheck = false;
        java.lang.String mLineString = null;

        // Example: right after setM the flags are 0x1, and 0x1 & 0x3 is nonzero, so the model is
        // read; with flags 0 the views are left alone.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults remain: null text and unchecked.
                if (m != null) {
                    // read m.check
                    lineSequenceCheck = m.isCheck();
                    // read m.line
                    mLineString = m.getLine();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // rlCheck is not updated here; only ivCheck and tvLineS follow the check value.
            com.lanrotro.ledlamppro.vm.AddGroupComponnectKt.setSelect(this.ivCheck, lineSequenceCheck);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLineS, mLineString);
            com.lanrotro.ledlamppro.vm.AddGroupComponnectKt.setSelect(this.tvLineS, lineSequenceCheck);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
