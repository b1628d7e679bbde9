/*
 * Binds a CommonAddCheckModel to the add-device check row, so the check image follows the model's
 * checked state. setM, or setVariable with BR.m, stores the model, registers it for change
 * callbacks and sets dirty bit 0x1, while invalidateAll sets bit 0x2; both request a rebind.
 * executeBindings takes a snapshot of the flags and clears them under the lock, then writes
 * getChecked into the image through AddGroupComponnectKt.setSelect. Change notifications from the
 * model reach onFieldChange, which acts only on whole-object changes.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.BR;
import com.lanrotro.ledlamppro.R;

public class ItemCommonAddDeviceCheckedBindingImpl extends ItemCommonAddDeviceCheckedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_check, 2);
        sViewsWithIds.put(R.id.iv_single, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_count_down, 5);
        sViewsWithIds.put(R.id.view_line, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemCommonAddDeviceCheckedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCommonAddDeviceCheckedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observer slot, which slot 0 uses for the model.
        // ivCheck comes from index 1, which is absent from the id map because that view is located
        // through its binding tag.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // ivCheck carries an expression, so its lookup tag is cleared like the root's.
        this.ivCheck.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 stands for invalidate-all; it is kept apart from the model bit 0x1 so that
            // the 0x3 mask in executeBindings covers both.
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
        if (BR.m == variableId) {
            setM((com.lanrotro.ledlamppro.model.CommonAddCheckModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable com.lanrotro.ledlamppro.model.CommonAddCheckModel M) {
        // Registering at local field 0 before storing the field moves the observer from the old
        // model to the new one; a null model just drops the old registration.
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
                return onChangeMM((com.lanrotro.ledlamppro.model.CommonAddCheckModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMM(com.lanrotro.ledlamppro.model.CommonAddCheckModel MM, int fieldId) {
        // Only BR._all marks the row dirty; a notification for a single property id returns false
        // and triggers no rebind.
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
        com.lanrotro.ledlamppro.model.CommonAddCheckModel m = mM;

        // Either bit causes a rebind, e.g. right after setM the flags are 0x1, and 0x1 & 0x3 is
        // nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model mChecked stays false, so setSelect still runs, with false.
            if (m != null) {
                mChecked = m.getChecked();
            }
            com.lanrotro.ledlamppro.vm.AddGroupComponnectKt.setSelect(this.ivCheck, mChecked);
        }
    }
}
