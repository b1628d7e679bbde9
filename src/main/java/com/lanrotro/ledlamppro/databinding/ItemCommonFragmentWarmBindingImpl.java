/*
 * Binds a WarmModel's warm name to the tvMic label of the warm item layout. setM registers the
 * model for change callbacks, sets dirty bit 0x1 and requests a rebind, and a model change with
 * field id 0 sets the same bit. executeBindings then takes and clears the flags under lock and
 * writes the name. The constructor runs invalidateAll, whose bit 0x2 makes the first pass run
 * before any model exists.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class ItemCommonFragmentWarmBindingImpl extends ItemCommonFragmentWarmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-only views and their slots: rl_item at 2 and iv_bg at 3; the root ShadowLayout sits at 0
     * and tvMic at 1, all four filled by mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_item, 2);
        sViewsWithIds.put(R.id.iv_bg, 3);
    }

    public ItemCommonFragmentWarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCommonFragmentWarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.lihang.ShadowLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to locate the two views that carry expressions.
        this.shadow.setTag(null);
        this.tvMic.setTag(null);
        setRootTag(root);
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

    /**
     * Only variable id 2 is accepted; any other id returns false and leaves the model untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setM((com.lanrotro.ledlamppro.model.WarmModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering at local id 0 routes later changes in M to onFieldChange; a null M removes the
     * previous listener.
     */
    public void setM(@Nullable com.lanrotro.ledlamppro.model.WarmModel M) {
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
                return onChangeM((com.lanrotro.ledlamppro.model.WarmModel) object, fieldId);
        }
        return false;
    }
    /**
     * Changes under any field id other than 0 return false and cause no rebind.
     */
    private boolean onChangeM(com.lanrotro.ledlamppro.model.WarmModel M, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanrotro.ledlamppro.model.WarmModel m = mM;
        java.lang.String mMWarmName = null;

        // 0x3 covers both dirty sources, so either setM (0x1) or invalidateAll (0x2) leads to a
        // fresh read; with m null the name stays null and tvMic is left empty.
        if ((dirtyFlags & 0x3L) != 0) {



                if (m != null) {
                    // read m.warmName
                    mMWarmName = m.getWarmName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMic, mMWarmName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
