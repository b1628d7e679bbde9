/*
 * Concrete binding for the joint-screen layout that walks the inflated tree once using a static
 * id-to-slot table, casts each slot to its widget type, and passes the views to the superclass in
 * parameter order. It then clears the root FrameLayout's tag, stores itself on the root and
 * schedules a rebind. With no variables or observable fields, the dirty-flag word is the only
 * state. invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each
 * under the instance lock.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.ledlamppro.R;

public class ActivityCurtainLampJointScreenBindingImpl extends ActivityCurtainLampJointScreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indexes into the array that mapBindings fills. Slot 0 is the root, so
        // the fifteen ids use 1 to 15. For example, R.id.sl_sync maps to 7, and bindings[7] is
        // cast to ShadowLayout and passed as slSync.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_notice, 1);
        sViewsWithIds.put(R.id.iv_notice, 2);
        sViewsWithIds.put(R.id.btn_create_group, 3);
        sViewsWithIds.put(R.id.rl_joint_screen, 4);
        sViewsWithIds.put(R.id.rv_cur_group, 5);
        sViewsWithIds.put(R.id.rv_edit_cur_group, 6);
        sViewsWithIds.put(R.id.sl_sync, 7);
        sViewsWithIds.put(R.id.iv_sync, 8);
        sViewsWithIds.put(R.id.tv_sync, 9);
        sViewsWithIds.put(R.id.sl_horizontal, 10);
        sViewsWithIds.put(R.id.iv_horizontal, 11);
        sViewsWithIds.put(R.id.tv_horizontal, 12);
        sViewsWithIds.put(R.id.sl_vertical, 13);
        sViewsWithIds.put(R.id.iv_vertical, 14);
        sViewsWithIds.put(R.id.tv_vertical, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityCurtainLampJointScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus fifteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityCurtainLampJointScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter list, not the slot numbers. For example,
        // bindings[11] comes second because ivHorizontal is the second view parameter.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.lihang.ShadowLayout) bindings[10]
            , (com.lihang.ShadowLayout) bindings[7]
            , (com.lihang.ShadowLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout placed on the root once mapping is finished.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no binding expressions to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it inline.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
