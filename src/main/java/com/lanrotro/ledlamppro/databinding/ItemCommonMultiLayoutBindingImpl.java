/*
 * Binds a CommonMultipleModel to a selectable row. The model's name becomes tvName's text, and its
 * check flag goes to ivCheck through AddGroupComponnectKt.setSelect. The root LinearLayout is kept
 * privately, while rlCheck and viewLine are plain handles. Shared state is one dirty mask: setM
 * and whole-model notices set bit 0, invalidateAll sets bit 1, and executeBindings snapshots and
 * clears it under the lock, then writes both views together.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class ItemCommonMultiLayoutBindingImpl extends ItemCommonMultiLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rl_check and view_line are mapped to slots 3 and 4. Slots 0 to 2 are the root, tvName
        // and ivCheck, found by tags.
        sViewsWithIds.put(R.id.rl_check, 3);
        sViewsWithIds.put(R.id.view_line, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCommonMultiLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed because view_line occupies index 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCommonMultiLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 gives the model observer slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        // Clears the tags that were only used to find these views during mapping.
        this.ivCheck.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Guarantees a first pass, so ivCheck gets false and tvName gets null before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 by assignment; the 0x3 test below still covers any pending model bit.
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
        // Only variable id 1 maps to the model; other ids return false and change nothing.
        if (1 == variableId) {
            setM((com.lanrotro.ledlamppro.model.CommonMultipleModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable com.lanrotro.ledlamppro.model.CommonMultipleModel M) {
        // Moves observation to the new model, so notices from the previous model no longer mark
        // this row dirty.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((com.lanrotro.ledlamppro.model.CommonMultipleModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.lanrotro.ledlamppro.model.CommonMultipleModel M, int fieldId) {
        // Whole-object notices, field id 0, mark the row dirty; notices for a specific property
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask together lets changes during the view writes schedule a
            // further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mMName = null;
        // Defaults used when there is no model: false for the check and null for the name.
        boolean mMCheck = false;
        com.lanrotro.ledlamppro.model.CommonMultipleModel mM = this.mM;

        // Example: with mask 0x1 from setM, 0x1 & 0x3 is nonzero, so name and check are both read
        // from the model.
        if ((dirtyFlags & 0x3L) != 0) {



                if (mM != null) {
                    // read M.name
                    mMName = mM.getName();
                    // read M.check
                    mMCheck = mM.isCheck();
                }
        }
        // Both views are refreshed under the same condition; there is no per-field dirty bit, so a
        // name-only change still rewrites ivCheck.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lanrotro.ledlamppro.vm.AddGroupComponnectKt.setSelect(this.ivCheck, mMCheck);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mMName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
