/*
 * Binds an inflated fragment layout to the view fields of its abstract parent and runs the data
 * binding dirty-flag cycle for a layout with no variables or expressions. The constructor has
 * mapBindings collect views into a 23-slot array, indexed by the id table built in the static
 * block, and passes each slot to the parent constructor. Since nothing is bound, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one shared flag word under the
 * instance lock.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class FragmentCmsTimingBindingImpl extends FragmentCmsTimingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take 1 to 22; for example, R.id.sb_l gets 4, and bindings[4] is then cast to the
        // first SwitchButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialogCompose, 1);
        sViewsWithIds.put(R.id.ll_two_in_one_tip, 2);
        sViewsWithIds.put(R.id.tv_label_one, 3);
        sViewsWithIds.put(R.id.sb_l, 4);
        sViewsWithIds.put(R.id.rl_on_time, 5);
        sViewsWithIds.put(R.id.tv_on_time_label, 6);
        sViewsWithIds.put(R.id.tv_on_time, 7);
        sViewsWithIds.put(R.id.iv_time, 8);
        sViewsWithIds.put(R.id.rl_on_week, 9);
        sViewsWithIds.put(R.id.tv_on_week_label, 10);
        sViewsWithIds.put(R.id.tv_on_week, 11);
        sViewsWithIds.put(R.id.iv_repeat, 12);
        sViewsWithIds.put(R.id.tv_label_two, 13);
        sViewsWithIds.put(R.id.sb_n, 14);
        sViewsWithIds.put(R.id.rl_off_time, 15);
        sViewsWithIds.put(R.id.tv_off_time_label, 16);
        sViewsWithIds.put(R.id.tv_off_time, 17);
        sViewsWithIds.put(R.id.iv_time_close, 18);
        sViewsWithIds.put(R.id.rl_off_week, 19);
        sViewsWithIds.put(R.id.tv_off_week_label, 20);
        sViewsWithIds.put(R.id.tv_off_week, 21);
        sViewsWithIds.put(R.id.iv_repeat_close, 22);
    }
    /**
     * Starts with all bits set and is narrowed to 0x1 by the constructor's invalidateAll; any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCmsTimingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the highest index in sViewsWithIds, 22, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentCmsTimingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds gave that id, with the NestedScrollView root
        // taken from slot 0. A slot whose view does not match its cast fails here with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.lanrotro.ledlamppro.view.SwitchButton) bindings[4]
            , (com.lanrotro.ledlamppro.view.SwitchButton) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the plain tag on the root view; setRootTag then links the root back to this
        // binding.
        this.idNslView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind, so hasPendingBindings reports
        // true until executeBindings runs.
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
            // Any nonzero flag counts as pending; the read uses the same lock that invalidateAll
            // and executeBindings write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is accepted and nothing is stored.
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
            // There is nothing to apply to the views, so a rebind only clears the flags, which
            // ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
