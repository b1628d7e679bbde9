/*
 * Resolves the views of a swipeable group item whose root is a SwipeMenuLayout containing ll_edit,
 * tv_edit and tv_delete, with no bound variables. The public constructor maps four slots, and the
 * private one passes them to the base class in its parameter order: slot 1, then the root in slot
 * 0, then slots 3 and 2. Because the root is a base-class field, its tag is cleared through
 * swipeMenu instead of a local field.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class ItemCommonGroupBindingImpl extends ItemCommonGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_edit, 1);
        sViewsWithIds.put(R.id.tv_edit, 2);
        // Ids take slots 1 to 3 and the root takes slot 0, which is why mapBindings below is given
        // the size 4.
        sViewsWithIds.put(R.id.tv_delete, 3);
    }

    private long mDirtyFlags = -1L;

    public ItemCommonGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCommonGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.mcxtzhang.swipemenulib.SwipeMenuLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.swipeMenu.setTag(null);
        setRootTag(root);
        // Sets the single pending bit and schedules executeBindings, which only clears it.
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
