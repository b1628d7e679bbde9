/*
 * Finds six views of a LinearLayout-rooted screen by id (a LinearLayout, four TextViews and a
 * ComposeView) and hands them to the ActivityShareBinding superclass. mapBindings fills a
 * seven-slot array. The private constructor passes the slots in the superclass's parameter order,
 * which differs from slot order. The root is then untagged, tagged with this binding and
 * invalidated; no variables exist, so later rebinds only clear the dirty flag.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class ActivityShareBindingImpl extends ActivityShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 follow this listing order, not the order in which the superclass takes its
        // views.
        sViewsWithIds.put(R.id.ll_or, 1);
        sViewsWithIds.put(R.id.tv_or, 2);
        sViewsWithIds.put(R.id.tv_android_hint, 3);
        sViewsWithIds.put(R.id.tv_ios_hint, 4);
        sViewsWithIds.put(R.id.tv_other_app_compose, 5);
        sViewsWithIds.put(R.id.tv_share_hint, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in superclass parameter order: the fourth, a TextView, is taken from slot 2
        // (tv_or), while slots 3 and 4 (the two hint views) come second and third. Swapping
        // indices would hand the wrong view to a field or throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            , (android.widget.TextView) bindings[6]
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
