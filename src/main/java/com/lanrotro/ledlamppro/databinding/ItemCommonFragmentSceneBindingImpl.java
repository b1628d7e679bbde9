/*
 * Fills the scene item from a CommonSceneModel: only tvMic's text, taken from the warm name,
 * depends on data. ivBg, ivImg and rlItem are exposed as handles but nothing here writes to them.
 * A single dirty mask links the steps. setM and whole-model notices set bit 0, invalidateAll sets
 * bit 1, and executeBindings snapshots and clears the mask under the lock before updating the
 * view.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class ItemCommonFragmentSceneBindingImpl extends ItemCommonFragmentSceneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions take fixed slots 2 to 4. The root ShadowLayout and
        // tvMic fill slots 0 and 1 through their tags.
        sViewsWithIds.put(R.id.rl_item, 2);
        sViewsWithIds.put(R.id.iv_bg, 3);
        sViewsWithIds.put(R.id.iv_img, 4);
    }

    public ItemCommonFragmentSceneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 must cover the highest slot index used, which is 4 for iv_img.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCommonFragmentSceneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, belongs to the model watched through updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.lihang.ShadowLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The lookup tags are no longer needed once the views are mapped, so they are removed.
        this.shadow.setTag(null);
        this.tvMic.setTag(null);
        setRootTag(root);
        // Without this the first pass would wait for setM; with it tvMic is written with null text
        // at the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 alone; even if bit 0 was pending, the 0x3 check in executeBindings
                // still triggers a full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted here; any other id leaves state untouched and
        // reports false.
        if (1 == variableId) {
            setM((com.lanrotro.ledlamppro.model.CommonSceneModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable com.lanrotro.ledlamppro.model.CommonSceneModel M) {
        // Registering first stops change notices from a replaced model from marking this binding
        // dirty.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property id 1, the same id setVariable accepts, to anyone observing this
        // binding.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((com.lanrotro.ledlamppro.model.CommonSceneModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.lanrotro.ledlamppro.model.CommonSceneModel M, int fieldId) {
        // Only the whole-object notice, field id 0, marks the model dirty; narrower property
        // notices are ignored.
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
            // Snapshot and reset happen together, so a setM arriving mid-update is picked up by
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mMWarmName = null;
        com.lanrotro.ledlamppro.model.CommonSceneModel mM = this.mM;

        // Example: a fresh setM leaves the mask at 0x1, and 0x1 & 0x3 is 1, so the warm name is
        // read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model the name stays null and tvMic is cleared.
                if (mM != null) {
                    // read M.warmName
                    mMWarmName = mM.getWarmName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMic, mMWarmName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
