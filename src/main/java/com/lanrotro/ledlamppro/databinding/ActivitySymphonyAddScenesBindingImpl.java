/*
 * Collects eighteen views of a LinearLayout-rooted screen by id and hands them to the
 * ActivitySymphonyAddScenesBinding superclass. They include ComposeViews, scroll views, a
 * RecyclerView and the app's own CircleView and RainbowRingPalette. mapBindings fills a
 * nineteen-slot array from the view tree, and the private constructor casts each slot to its
 * expected type and passes them in the superclass's parameter order rather than slot order. The
 * root is then untagged, tagged with this binding and invalidated. No variables exist, so the
 * dirty flag is the only state and executeBindings just clears it.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class ActivitySymphonyAddScenesBindingImpl extends ActivitySymphonyAddScenesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 18 in this listing order; the constructor below must use the
        // same numbers when reading the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_button_compose, 1);
        sViewsWithIds.put(R.id.id_nsl_view, 2);
        sViewsWithIds.put(R.id.ll_name, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.ll_other, 6);
        sViewsWithIds.put(R.id.cv_other, 7);
        sViewsWithIds.put(R.id.ll_static, 8);
        sViewsWithIds.put(R.id.cv_static, 9);
        sViewsWithIds.put(R.id.nsl_static, 10);
        sViewsWithIds.put(R.id.progressBarCompose, 11);
        sViewsWithIds.put(R.id.rl_circle_other, 12);
        sViewsWithIds.put(R.id.rl_other, 13);
        sViewsWithIds.put(R.id.rrp_view, 14);
        sViewsWithIds.put(R.id.rv_color_block, 15);
        sViewsWithIds.put(R.id.tabRowCompose, 16);
        sViewsWithIds.put(R.id.tv_add, 17);
        sViewsWithIds.put(R.id.tv_remove, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivitySymphonyAddScenesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the highest slot (18), leaving index 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySymphonyAddScenesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow superclass order, not slot order: the fourth comes from slot 4
        // (et_name), the sixteenth from slot 17 (tv_add) and the seventeenth from slot 5
        // (tv_name). Each cast throws ClassCastException if the view under that id has another
        // type, for example if cv_other were not a CircleView.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (com.lanrotro.ledlamppro.view.CircleView) bindings[7]
            , (com.lanrotro.ledlamppro.view.CircleView) bindings[9]
            , (android.widget.EditText) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.compose.ui.platform.ComposeView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.lanrotro.ledlamppro.view.RainbowRingPalette) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.compose.ui.platform.ComposeView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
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
        // Every id is accepted and nothing is kept, since no variables exist to assign.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
