/*
 * Binds a CommonVirtualCheckModel to a list row: the model's name goes to tvName and its checked
 * state is applied to ivCheck through AddGroupComponnectKt.setSelect. The model arrives through
 * setM, or through setVariable with BR.m, and is observed as local field 0. Any change sets a
 * dirty bit and requests a rebind; executeBindings then takes and clears the bits under the
 * instance lock and writes both views. Bit 0x1 stands for the model and 0x2 for invalidateAll.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.BR;
import com.lanrotro.ledlamppro.R;

public class ItemCommonVirtualDeviceCheckedBindingImpl extends ItemCommonVirtualDeviceCheckedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without a binding expression are looked up by id here. tvName and ivCheck use
        // slots 1 and 2 through layout tags and the root uses slot 0, giving six slots in all.
        sViewsWithIds.put(R.id.item_check, 3);
        sViewsWithIds.put(R.id.iv_single, 4);
        sViewsWithIds.put(R.id.view_line, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemCommonVirtualDeviceCheckedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCommonVirtualDeviceCheckedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the registration of the model at index
        // 0 in setM.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvName and ivCheck carry binding tags because expressions write to them, so those tags
        // are cleared along with the root's.
        this.tvName.setTag(null);
        this.ivCheck.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id leaves the binding unchanged and reports false.
        if (BR.m == variableId) {
            setM((com.lanrotro.ledlamppro.model.CommonVirtualCheckModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable com.lanrotro.ledlamppro.model.CommonVirtualCheckModel M) {
        // Moves the change listener from the previous model to M, so later notifications from M
        // reach onFieldChange with local field 0.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMM((com.lanrotro.ledlamppro.model.CommonVirtualCheckModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMM(com.lanrotro.ledlamppro.model.CommonVirtualCheckModel MM, int fieldId) {
        // Only a whole-object notification marks the row dirty; a change reported for one specific
        // property returns false and does not trigger a rebind.
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean mChecked = false;
        java.lang.String mName = null;
        com.lanrotro.ledlamppro.model.CommonVirtualCheckModel m = mM;

        // Masking with 0x3 runs the writes after either setM (0x1) or invalidateAll (0x2). For
        // example, right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero. With no
        // model yet, false is passed to setSelect and a null name to tvName.
        if ((dirtyFlags & 0x3L) != 0) {
            if (m != null) {
                mChecked = m.getChecked();
                mName = m.getName();
            }
            com.lanrotro.ledlamppro.vm.AddGroupComponnectKt.setSelect(this.ivCheck, mChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mName);
        }
    }
}
