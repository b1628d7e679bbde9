/*
 * Keeps the scene item's tvMic text in step with a CommonSceneDIYModel. setM registers the model
 * for change callbacks, marks bit 0x1 dirty and asks for a rebind, and executeBindings later
 * copies sceneDIY.name into tvMic. Dirty bits in mDirtyFlags are only read and changed under this
 * object's lock. invalidateAll, run by the constructor, sets bit 0x2 so the first pass binds even
 * with no model.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class ItemCommonFragmentSceneDiyBindingImpl extends ItemCommonFragmentSceneDiyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with an id but no expression, mapped to their slot in the bindings array: img to 2,
     * view_select to 3. Slots 0 and 1 hold the root RelativeLayout and tvMic, and mapBindings
     * fills all four.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.view_select, 3);
    }

    public ItemCommonFragmentSceneDiyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCommonFragmentSceneDiyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects; the model uses local field id 0, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.rlItem.setTag(null);
        this.tvMic.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags, dropping any 0x1 bit; this loses nothing because 0x2
     * alone passes the 0x3 test in executeBindings.
     */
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
        if (2 == variableId) {
            setM((com.lanrotro.ledlamppro.model.CommonSceneDIYModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the change listener from the previous model to M, so later changes
     * in M reach onFieldChange; a null M just drops the listener.
     */
    public void setM(@Nullable com.lanrotro.ledlamppro.model.CommonSceneDIYModel M) {
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((com.lanrotro.ledlamppro.model.CommonSceneDIYModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets the dirty bit and returns true; a change reported under any other
     * property id is ignored.
     */
    private boolean onChangeM(com.lanrotro.ledlamppro.model.CommonSceneDIYModel M, int fieldId) {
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
        // Taking and zeroing the flags together means a setM arriving mid-pass sets a fresh bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanrotro.ledlamppro.model.CommonSceneDIYModel m = mM;
        java.lang.String mMicName = null;
        com.lanrotro.ledlamppro.database.ELKSceneDIY mMSceneDIY = null;

        // After construction the flags are 0x2, and 0x2 & 0x3 = 2, so this block runs even when m
        // is null; a later setM gives 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {



                if (m != null) {
                    // read m.sceneDIY
                    mMSceneDIY = m.getSceneDIY();
                }


                if (mMSceneDIY != null) {
                    // read m.sceneDIY.name
                    mMicName = mMSceneDIY.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // If m or its sceneDIY is null, mMicName stays null and the label ends up empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMic, mMicName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
