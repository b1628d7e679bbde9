/*
 * Binds the built-in background item by mapping its three views and keeping a dirty bitmask. The
 * constructor marks a full refresh. A change reported for observed local field 0 reaches
 * onFieldChange, which sets bit 0x1 through onChangeM. executeBindings only clears mDirtyFlags, so
 * a rebind writes nothing into the views. hasPendingBindings reports true while any bit remains
 * set.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.model.CommonBuiltInDrawableBgModel;

public class ItemBuiltInBindingImpl extends ItemBuiltInBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2; slot 0 is the root frame, which needs no id entry.
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.view_select, 2);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll assigns 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemBuiltInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemBuiltInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, the slot that onFieldChange handles as 0.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[1]
                , (View) bindings[2]
        );
        // Clears the tag the root frame carried from the layout.
        this.flItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit in the flag mapping below, and it replaces any earlier
            // bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the model; any other id returns false.
        if (2 == variableId) {
            setM((CommonBuiltInDrawableBgModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable CommonBuiltInDrawableBgModel M) {
        // Only stores the model for getM; no flag is set here and no rebind is requested.
        this.mM = M;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the model; changes on any other slot are ignored and return
                // false.
                return onChangeM((CommonBuiltInDrawableBgModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeM(CommonBuiltInDrawableBgModel M, int fieldId) {
        // Field id 0 is the change of the whole object (BR._all); other field ids leave the flags
        // alone and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock so hasPendingBindings returns false once this has run.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
