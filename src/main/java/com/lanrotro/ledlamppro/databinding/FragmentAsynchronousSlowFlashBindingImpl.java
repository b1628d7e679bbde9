/*
 * Connects the views of a layout to the fields of FragmentAsynchronousSlowFlashBinding; the layout
 * has a LinearLayout root and five id'd children. The public constructor has mapBindings fill a
 * six-slot array, with the root at slot 0 and each id'd view at the slot sViewsWithIds gives it.
 * The private constructor casts those slots and hands them to the superclass. The binding holds no
 * variables or observed fields, so the invalidateAll, requestRebind and executeBindings cycle only
 * sets and clears mDirtyFlags.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.ledlamppro.R;

public class FragmentAsynchronousSlowFlashBindingImpl extends FragmentAsynchronousSlowFlashBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is kept for the
        // root, so the five ids use slots 1 to 5 and the array needs 6 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_color_change_size, 1);
        sViewsWithIds.put(R.id.csb_color_change_size, 2);
        sViewsWithIds.put(R.id.tv_color_retention_time, 3);
        sViewsWithIds.put(R.id.csb_color_retention_time, 4);
        sViewsWithIds.put(R.id.tv_save, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAsynchronousSlowFlashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAsynchronousSlowFlashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix each slot's type: slots 2 and 4, the csb_ ids, must hold SeekBars, and
        // slots 1, 3 and 5 must hold TextViews, or the cast throws ClassCastException. The leading
        // 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (SeekBar) bindings[2]
            , (SeekBar) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right after construction, so hasPendingBindings reports true
        // until the first executeBindings runs.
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
        // Nothing in the layout is bound to data, so a rebind only resets the flags.
        // hasPendingBindings then returns false until invalidateAll sets the flags to 1 again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
