/*
 * Binds an item layout whose root LinearLayout contains a RelativeLayout, a FrameLayout, four
 * ImageViews, two TextViews and a plain View, each found by id. mapBindings fills a ten-slot
 * array, and the constructor hands the nine id-mapped views to the superclass in its own parameter
 * order. The superclass parameter order does not match the slot order. Nothing is bound by
 * expression, so the dirty-flag cycle is the only runtime behaviour: set by invalidateAll, cleared
 * by executeBindings.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class IncludeCommonMainLinearItemBindingImpl extends IncludeCommonMainLinearItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 are numbered in the order the ids appear here, from rl_item at 1 to
        // view_line at 9.
        sViewsWithIds.put(R.id.rl_item, 1);
        sViewsWithIds.put(R.id.fl_img, 2);
        sViewsWithIds.put(R.id.iv_single, 3);
        sViewsWithIds.put(R.id.iv_path, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_size, 6);
        sViewsWithIds.put(R.id.iv_connect, 7);
        sViewsWithIds.put(R.id.iv_switch, 8);
        sViewsWithIds.put(R.id.view_line, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public IncludeCommonMainLinearItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 holds the root in slot 0 and the nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private IncludeCommonMainLinearItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument must read the slot its id was given above. For example, the second
        // parameter takes bindings[7] because iv_connect was put at 7, and the sixth takes
        // bindings[1] for rl_item. Swapping an index would feed the wrong view or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root view drops the tag mapBindings matched on, now that this field holds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first rebind is requested only after every view field is in place.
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
        // Returns false because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
