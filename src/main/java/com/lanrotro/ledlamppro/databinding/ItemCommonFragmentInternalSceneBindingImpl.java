/*
 * Drives the internal-scene item from a CommonInternalSceneModel: the model's warm name becomes
 * tvMic's text, and no other view takes data. One 64-bit dirty mask is the shared state. setM and
 * whole-model change callbacks set bit 0, invalidateAll sets bit 1, and executeBindings takes and
 * clears the mask under the object lock before writing the view. Rebinds are only requested here;
 * ViewDataBinding later calls executeBindings.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class ItemCommonFragmentInternalSceneBindingImpl extends ItemCommonFragmentInternalSceneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // rl_item and iv_bg carry no expression but still get fixed slots 2 and 3. Slots 0 and 1
        // are the root ShadowLayout and tvMic, located by tags that the constructor clears
        // afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_item, 2);
        sViewsWithIds.put(R.id.iv_bg, 3);
    }

    public ItemCommonFragmentInternalSceneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCommonFragmentInternalSceneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 reserves observer slot 0 for the model registered in setM.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.lihang.ShadowLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.shadow.setTag(null);
        this.tvMic.setTag(null);
        // Marks the root so a later lookup on the same view finds this instance.
        setRootTag(root);
        // Forces a first pass even if setM is never called, so tvMic starts out with null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. The 0x3 test in executeBindings covers
                // both bits, so a pending model change is not lost.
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
        if (1 == variableId) {
            setM((com.lanrotro.ledlamppro.model.CommonInternalSceneModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable com.lanrotro.ledlamppro.model.CommonInternalSceneModel M) {
        // Moves the change listener from the previous model to this one before the field is
        // replaced.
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
                return onChangeM((com.lanrotro.ledlamppro.model.CommonInternalSceneModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.lanrotro.ledlamppro.model.CommonInternalSceneModel M, int fieldId) {
        // Field id 0 is the catch-all everything-changed notice. A specific property id returns
        // false and causes no rebind.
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
            // Copying and clearing under the lock means a change that lands during the view writes
            // sets fresh bits and asks for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mMWarmName = null;
        com.lanrotro.ledlamppro.model.CommonInternalSceneModel mM = this.mM;

        // Example: after only invalidateAll the mask is 0x2, and 0x2 & 0x3 is nonzero, so the name
        // is read and rewritten.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the name null, and that null is still written to tvMic
                // rather than skipped.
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
