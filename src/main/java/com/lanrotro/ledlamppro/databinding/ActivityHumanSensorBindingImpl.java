/*
 * Concrete binding for activity_human_sensor, a layout with no variables or expressions. Its work
 * is to locate six views once and to track a single pending bit. The static table maps each view
 * id to a slot, mapBindings fills a seven-slot array from it, and the constructor casts the slots
 * into the parent's fields. mDirtyFlags is shared by invalidateAll, hasPendingBindings and
 * executeBindings, which set, test and clear it under the object's lock.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class ActivityHumanSensorBindingImpl extends ActivityHumanSensorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the six ids fill slots 1 to 6; R.id.sb_l maps to 2, and
        // bindings[2] is cast to SwitchButton and becomes sbL.
        sViewsWithIds.put(R.id.tv_open, 1);
        sViewsWithIds.put(R.id.sb_l, 2);
        sViewsWithIds.put(R.id.rl_human_sensor, 3);
        sViewsWithIds.put(R.id.tv_delay, 4);
        sViewsWithIds.put(R.id.iv_delay_right_arrow, 5);
        sViewsWithIds.put(R.id.tv_delay_time, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, so a pass is pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityHumanSensorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityHumanSensorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent's parameters, not slot order, so the list runs 5,
        // 3, 2, 4, 6, 1. Each index must agree with the table, or its cast fails.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.lanrotro.ledlamppro.view.SwitchButton) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view for later lookup from the tree.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is all a pass does.
            mDirtyFlags = 0;
        }
    }
}
