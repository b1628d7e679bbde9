/*
 * Maps a layout with 21 id-bearing views plus a LinearLayout root into the fields of its base
 * class: a ComposeView, four ImageViews, four RelativeLayouts, two SwitchButtons and ten
 * TextViews. The static table assigns each id a slot in the bindings array, mapBindings fills the
 * array from the inflated tree, and the constructor casts each slot to its view type. A single
 * lock-guarded dirty flag only tracks whether executeBindings has run, since no variables or
 * observed fields exist.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class FragmentTimingBindingImpl extends FragmentTimingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 21 in this table's order, with slot 0 for the root. That is why
        // mapBindings is given a length of 22.
        sViewsWithIds.put(R.id.dialogCompose, 1);
        sViewsWithIds.put(R.id.iv_repeat, 2);
        sViewsWithIds.put(R.id.iv_repeat_close, 3);
        sViewsWithIds.put(R.id.iv_time, 4);
        sViewsWithIds.put(R.id.iv_time_close, 5);
        sViewsWithIds.put(R.id.rl_off_time, 6);
        sViewsWithIds.put(R.id.tv_off_time, 7);
        sViewsWithIds.put(R.id.tv_off_time_label, 8);
        sViewsWithIds.put(R.id.rl_off_week, 9);
        sViewsWithIds.put(R.id.tv_off_week, 10);
        sViewsWithIds.put(R.id.tv_off_week_label, 11);
        sViewsWithIds.put(R.id.rl_on_time, 12);
        sViewsWithIds.put(R.id.tv_on_time, 13);
        sViewsWithIds.put(R.id.tv_on_time_label, 14);
        sViewsWithIds.put(R.id.rl_on_week, 15);
        sViewsWithIds.put(R.id.tv_on_week, 16);
        sViewsWithIds.put(R.id.tv_on_week_label, 17);
        sViewsWithIds.put(R.id.sb_l, 18);
        sViewsWithIds.put(R.id.sb_n, 19);
        sViewsWithIds.put(R.id.tv_label_one, 20);
        sViewsWithIds.put(R.id.tv_label_two, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1L sets every bit until invalidateAll in the constructor replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentTimingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentTimingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. After the two
        // SwitchButtons in slots 18 and 19 come the TextViews in slots 20 and 21, then 7, 8, 10,
        // 11, 13, 14, 16 and 17. Adding a view therefore means changing both the id table and this
        // list in step.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.lanrotro.ledlamppro.view.SwitchButton) bindings[18]
            , (com.lanrotro.ledlamppro.view.SwitchButton) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work done on rebind; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
